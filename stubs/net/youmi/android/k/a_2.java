// Stand-in for the ad SDK's offers wall: there are no offers here, so it shows and awards nothing.
package net.youmi.android.k;

import android.app.Activity;
import android.content.Context;

public class a_2 {
	private static final a_2 instance = new a_2();

	public static a_2 a(Context context) {
		return instance;
	}

	/** Opens the offers wall over activity: empty here. */
	public void a(Activity activity) {
	}
}
