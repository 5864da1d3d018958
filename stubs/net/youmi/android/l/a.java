// Stand-in for the ad SDK's online settings callback.
package net.youmi.android.l;

public interface a {
	/** The setting key could not be had. */
	void a(String key);

	/** The setting key has this value. */
	void a(String key, String value);
}
