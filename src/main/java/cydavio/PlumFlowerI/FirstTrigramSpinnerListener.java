/*
 * Copies the first trigram spinner's selection into the dialog's upperTrigram field, so later code
 * reads a 1-based number rather than the raw spinner position.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.widget.AdapterView;

/** 
* Spinner选择监听器对象 
*/  
class FirstTrigramSpinnerListener implements AdapterView.OnItemSelectedListener {
	final actTrigramDialog dialog;
	
	FirstTrigramSpinnerListener(actTrigramDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    //键入第一个本卦
	    dialog.upperTrigram = (byte)(position + 1);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
