/*
 * Dialog confirm handler that calls clearRecords directly on the given actRecordList, without
 * going through a menu listener.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;

class RecordListDialogClickListener implements DialogInterface.OnClickListener {
	final actRecordList recordList;
	
	RecordListDialogClickListener(actRecordList recordList){
		this.recordList=recordList;	
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		recordList.clearRecords();
						
	}

}
