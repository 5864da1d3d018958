// Stand-in for the ad SDK's interstitial callback.
package net.youmi.android.j.c;

public interface a {
	/** The ad was shown. */
	void a();

	/** The ad could not be shown, with the failure code. */
	void a(int code);

	/** The ad was clicked. */
	void a(boolean isWebPageAd);

	/** The ad was closed. */
	void b();
}
