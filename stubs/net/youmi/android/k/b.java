// Stand-in for the ad SDK's points account: unpaid, it holds 0 points; only a test sets any.
package net.youmi.android.k;

import android.content.Context;

public class b {
	private static b instance;
	private final Context application;
	private float points;

	private b(Context application) {
		this.application = application;
	}

	/** The one account of the running application. */
	public static synchronized b a(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application)
			instance = new b(application);
		return instance;
	}

	/** The points held. */
	public float a() {
		return points;
	}

	/** Spends amount points when there are enough; says whether it did. */
	public boolean a(float amount) {
		if (amount > points)
			return false;
		points -= amount;
		return true;
	}

	/** For tests only: nothing in the app awards points. */
	public void setPoints(float points) {
		this.points = points;
	}
}
