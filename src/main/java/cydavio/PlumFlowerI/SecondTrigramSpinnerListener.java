/*
 * Copies the second trigram spinner's selection into the dialog's lowerTrigram field as a 1-based
 * number.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.widget.AdapterView;

class SecondTrigramSpinnerListener implements AdapterView.OnItemSelectedListener {
	final actTrigramDialog dialog;
	
	SecondTrigramSpinnerListener(actTrigramDialog dialog){
		this.dialog = dialog;
	}
	
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //键入第二个本卦
        dialog.lowerTrigram = (byte)(position + 1);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
