/*
 * Undoes the last entry: it moves the last number back into the edit field so it can be edited.
 * For example, [3, 7] leaves [3] with "7" in the field. preButton is disabled once the list is
 * empty.
 */
package cydavio.PlumFlowerI;

import android.view.View;

// 退格
class FlexNumBackspaceListener implements View.OnClickListener {
    final actFlexNumDialog dialog;
    
    FlexNumBackspaceListener(actFlexNumDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
        // With an empty sequence the click does nothing.
        if (dialog.sequence.size() > 0) {
            dialog.numberEdit.setText(String.valueOf(dialog.sequence.get(dialog.sequence.size() - 1)));
            dialog.sequence.remove(dialog.sequence.size() - 1);
            dialog.sequenceText.setText(dialog.joinSequence());
            if (dialog.sequence.size() <= 0) {
                dialog.preButton.setEnabled(false);
            }
        }
	}
}
