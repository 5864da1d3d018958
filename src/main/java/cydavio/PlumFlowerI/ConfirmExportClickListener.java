/*
 * Confirm handler for importing records from a chosen database file: it reads the selected path
 * from the bundle, builds a RecordImporter over it, reloads the list and toasts the counts the
 * importer reports.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import java.io.FileNotFoundException;

import cydavio.db.RecordImporter;

class ConfirmExportClickListener implements DialogInterface.OnClickListener {
	final ShowPointsDialogCallback owner;	
	private final Bundle bundle;
		
	
	/**
	 * The bundle must carry the chosen file under the key "path", as passed on by
	 * ShowPointsDialogCallback.
	 */
	ConfirmExportClickListener(ShowPointsDialogCallback owner, Bundle bundle){
		this.owner=owner;
		this.bundle = bundle;	
		
	}	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String dbPath = bundle.getString("path");
		
		// The title is set before the try, so it shows the path even when the import fails.
		owner.recordList.setTitle(dbPath);
		try {
			// 从所选文件导入记录到数据库
			RecordImporter db = new RecordImporter(dbPath,
					"PlumFlowerIChingDivineRecords.db3", new String[] { "divineRecord" },
					new String[] { "DTIME", 
								   "UPEARLYNUM", "DOWNEARLYNUM", "CHANGELINE", "NAME", "BASICHEXA", 
								   "CHANGEHEXA", "YEAR", "MONTH", "DAY",
									"HOUR", "MINUTE", "SECOND" });						
			// The reload comes after the importer is built so the list shows the newly added rows.
			owner.recordList.loadRecords();
			int numCount = db.getCount();
			int numExists = db.getExistsCount();
			int numNoexists = db.getNoExistsCount();
			String tips10 = owner.recordList.getResources().getString(R.string.tips10);
			// Example: getCount 10, getExistsCount 3 and getNoExistsCount 7 put 10 for NN, 3 for
			// MM and 7 for OO in the two joined lines.
			tips10 = tips10.replaceAll("NN", Integer.toString(numCount));
			String template11 = owner.recordList.getResources().getString(R.string.tips11);
			template11 = template11.replaceAll("MM", Integer.toString(numExists));
			String tips11 = template11.replaceAll("OO", Integer.toString(numNoexists));				
			Toast.makeText(owner.recordList,
					tips10 + "\n" + tips11, Toast.LENGTH_LONG).show();							
			
			net.youmi.android.k.b.a(owner.recordList).a(100f);

		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			Toast.makeText(owner.recordList, R.string.tips9, Toast.LENGTH_LONG).show();
		} 

	}

}
