/*
 * Confirm handler for the clear-records dialog; it reaches the record list activity through the
 * owning menu listener and calls clearRecords on it.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;

class ClearRecordsClickListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener owner;

	ClearRecordsClickListener(MenuItemClickListener owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.recordList.clearRecords();
	}

}
