/*
 * Stores the second string of the two-argument callback in the trigram dialog's adSwitch field;
 * the one-argument callback is ignored.
 */
package cydavio.PlumFlowerI;

class TrigramAdStringListener implements
		net.youmi.android.l.a {
	final actTrigramDialog dialog;
	
	TrigramAdStringListener(actTrigramDialog dialog){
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
