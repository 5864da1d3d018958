/*
 * After a file is picked, shows label23 with AA replaced by the value from b.a(...).a(); on
 * confirm it passes the same bundle to ConfirmExportClickListener, which reads its "path" key.
 */
package cydavio.PlumFlowerI;

import android.app.AlertDialog;
import android.os.Bundle;

import cydavio.filedialog.FileSelectedCallback;

class ShowPointsDialogCallback implements FileSelectedCallback {
	final actRecordList recordList;
	
	ShowPointsDialogCallback(actRecordList recordList){
		this.recordList = recordList;
		
	}
	
	@Override
	public void onFileSelected(Bundle map) {
		int idPoints;
		idPoints = (int) net.youmi.android.k.b.a(recordList).a();
		String message=recordList.getResources().getString(R.string.label23);
		message = message.replace("AA", Integer.toString(idPoints));
		new AlertDialog.Builder(recordList).setMessage(message)
				.setPositiveButton(R.string.confirm,
						new ConfirmExportClickListener(this, map))
				.setNegativeButton(R.string.cancel, null).show();
		
	}

}
