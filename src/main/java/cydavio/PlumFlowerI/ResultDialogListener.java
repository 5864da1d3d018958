/*
 * Dialog button handler that calls the result activity's deleteRecord, whichever button was
 * pressed.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;

// 对话框点击后执行 deleteRecord
class ResultDialogListener implements DialogInterface.OnClickListener {
	final actResult activity;
	
	ResultDialogListener(actResult activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteRecord();
	}
}
