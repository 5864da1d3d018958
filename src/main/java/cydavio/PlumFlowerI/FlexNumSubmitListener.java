/*
 * Submit handler. With at least one number entered, it starts actResult for a result, passing the
 * joined sequence as num and id -2; FlexibleSubmitListener sends -1 instead. An empty sequence
 * only shows tips14.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// 用数列起卦
class FlexNumSubmitListener implements View.OnClickListener {
    final actFlexNumDialog dialog;
    
    FlexNumSubmitListener(actFlexNumDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
		if (dialog.sequence.size() > 0) {
            Intent intent = new Intent();
	        intent.putExtra("num", dialog.joinSequence());
	        intent.putExtra("id", -2);
	        intent.setClass(dialog, actResult.class);
	        // Uses request code 0, the same as FlexibleSubmitListener.
	        dialog.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(dialog.getApplicationContext(), R.string.tips14, Toast.LENGTH_SHORT).show();
        }
	}
}
