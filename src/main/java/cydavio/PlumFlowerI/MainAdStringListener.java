/*
 * Stores the second string of the two-argument callback in the main activity's adSwitch field; the
 * one-argument callback is ignored.
 */
package cydavio.PlumFlowerI;

class MainAdStringListener implements net.youmi.android.l.a {
	final actMain activity;
	
	MainAdStringListener(actMain activity){
		this.activity = activity;
	}
	@Override
	public void a(String message) {
	}

	@Override
	public void a(String s, String detail) {
		activity.adSwitch = detail;
	}
}
