/*
 * Confirm handler for the export file name: a blank or whitespace-only name only toasts tips8;
 * otherwise the trimmed name goes to exportRecords and then b.a(...).a(100f) is called.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ExportFileNameListener implements DialogInterface.OnClickListener {
	
	final MenuItemClickListener owner;
	private final EditText input;
	
	ExportFileNameListener(MenuItemClickListener owner, EditText input) {
		this.owner=owner;
		this.input=input;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (input.getText().toString().trim().equals("")) {
			// 文件名为空
			Toast.makeText(owner.adapter.recordList, R.string.tips8,
					Toast.LENGTH_SHORT).show();
		} else {
			// Only the typed name is passed; the folder and the .xml suffix are shown as separate
			// labels in the dialog.
			owner.adapter.recordList.exportRecords(input.getText().toString()
					.trim());
			net.youmi.android.k.b.a(owner.adapter.recordList).a(100f);
		}		

	}

}
