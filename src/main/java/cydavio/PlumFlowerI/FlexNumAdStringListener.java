/*
 * Stores the second string of the two-argument callback in the dialog's adSwitch field; the
 * one-argument callback is ignored.
 */
package cydavio.PlumFlowerI;

class FlexNumAdStringListener implements net.youmi.android.l.a {
	final actFlexNumDialog dialog;
	
	FlexNumAdStringListener(actFlexNumDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void a(String message) {
	}

	@Override
	public void a(String s, String detail) {
		dialog.adSwitch = detail;
	}
}
