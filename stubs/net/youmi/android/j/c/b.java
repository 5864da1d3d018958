// Stand-in for the ad SDK's interstitial manager: there are no ads here, so none is ever shown.
package net.youmi.android.j.c;

import android.content.Context;

public class b {
	/** The failure code for "no ad". */
	private static final int NO_AD = 1;
	private static final b instance = new b();

	public static b a(Context context) {
		return instance;
	}

	/** Shows an ad: there is none, so the callback hears "no ad". */
	public void a(Context context, a callback) {
		callback.a(NO_AD);
	}

	/** Whether an ad is showing. */
	public boolean a() {
		return false;
	}

	/** Closes the ad showing. */
	public void b() {
	}

	/** Follows the activity's onPause. */
	public void c() {
	}

	/** Follows the activity's onStop. */
	public void d() {
	}

	/** Follows the activity's onDestroy. */
	public void e() {
	}
}
