// Stand-in for the ad SDK's online settings (no server here): lookups fail and defaults are kept.
package net.youmi.android;

import android.content.Context;

public class a_2 {
	private static final a_2 instance = new a_2();

	public static a_2 a(Context context) {
		return instance;
	}

	/** Asks for the online setting key; with no server the listener hears of the failure. */
	public void a(String key, net.youmi.android.l.a listener) {
		listener.a(key);
	}

	/** Returns the online setting key, here always its default. */
	public String a(String key, String defaultValue) {
		return defaultValue;
	}
}
