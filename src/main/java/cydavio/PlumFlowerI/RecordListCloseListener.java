/*
 * Click handler that closes the record list screen by finishing actRecordList.
 */
package cydavio.PlumFlowerI;

import android.view.View;

class RecordListCloseListener implements View.OnClickListener {
	final actRecordList recordList;

	RecordListCloseListener(actRecordList recordList) {
		this.recordList = recordList;
	}

	@Override
	public void onClick(View v) {
		recordList.finish();

	}

}
