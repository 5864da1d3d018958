/*
 * Add button handler for the number-sequence dialog. It validates the edit field, appends the
 * parsed integer to the dialog's sequence, refreshes the joined text, clears the input and enables
 * preButton.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.widget.Toast;

// 添加一个数
class FlexNumAddListener implements View.OnClickListener {
    final actFlexNumDialog dialog;
    
    FlexNumAddListener(actFlexNumDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
        // Input that is blank or only whitespace shows tips14 and changes nothing.
        if (dialog.numberEdit.getText().toString().trim().equals("")) {
            Toast.makeText(dialog.getApplicationContext(), R.string.tips14, Toast.LENGTH_SHORT).show();
        } else if (!dialog.numberEdit.getText().toString().matches("^[-\\+]?[\\d]+$")) {
            Toast.makeText(dialog.getApplicationContext(), R.string.tips13, Toast.LENGTH_SHORT).show();
        } else {
            // The trimmed text is parsed, so "+7" and "-3" are accepted as 7 and -3; digits beyond
            // an int's range show tips13 as well.
            try {
                dialog.sequence.add(Integer.parseInt(dialog.numberEdit.getText().toString().trim()));
            } catch (NumberFormatException e) {
                Toast.makeText(dialog.getApplicationContext(), R.string.tips13, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.sequenceText.setText(dialog.joinSequence());
            // The field is cleared only after a successful add, so rejected input stays visible
            // and can be corrected.
            dialog.numberEdit.setText("");
            if (dialog.sequence.size() > 0) {
                dialog.preButton.setEnabled(true);
            }
        }
	}
}
