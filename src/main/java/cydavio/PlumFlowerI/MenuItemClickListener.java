/*
 * Runs the record list's popup menu entries: 0 clears, 1 exports and 2 imports. Each click closes
 * the popup and reads b.a(...).a(), truncated to int. Export and import run only when adSwitch is
 * "1". When the value is below 100 they show a tips20 dialog instead, whose confirm goes to
 * AdOfferClickListener or ExchangeAdClickListener.
 */
package cydavio.PlumFlowerI;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Handles one popup entry; position follows RecordListMenuAdapter's order.
 */
class MenuItemClickListener implements View.OnClickListener {
	final RecordListMenuAdapter adapter;
	private final int position;
	private final Context context;

	MenuItemClickListener(RecordListMenuAdapter adapter, int position, Context context) {
		this.adapter = adapter;
		this.position = position;
		this.context = context;

	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed first so it is gone before any dialog opens.
		adapter.recordList.popupMenu.dismiss(); // 点击菜单项后主动隐藏菜单
		int idPoints;
		idPoints = (int) net.youmi.android.k.b.a(adapter.recordList).a();		
		// With adSwitch other than "1", positions 1 and 2 match no branch, so the click only
		// closes the menu.
		if (position==1 && adapter.recordList.adSwitch.equals("1")) {			
			if (idPoints < 100) {
				String  message=adapter.recordList.getResources().getString(R.string.tips20);
				// Example: a value of 80 puts "80" in place of AA in tips20.
				message = message.replace("AA", Integer.toString(idPoints));
				new AlertDialog.Builder(context)
						.setMessage(message)
						.setPositiveButton(R.string.confirm,
								new AdOfferClickListener(this))
						.setNegativeButton(R.string.cancel, null).show();
			} else {
				// 输入保存文件名
				LinearLayout llPathAndName = new LinearLayout(context);
				LinearLayout llDialogMsg = new LinearLayout(context);
				LinearLayout llCont = new LinearLayout(context);
				TextView showPath = new TextView(context);// 存储路径
				TextView showXml = new TextView(context);// xml后缀
				EditText etName = new EditText(context);// 设置保存文件的默认名称
				TextView showSpendMsg = new TextView(context);// 本次操作花费信息

				// The dialog reads as the external storage path plus /IChingMume/, the name, then
				// .xml; only the edited name reaches ExportFileNameListener.
				showPath.setText(Environment.getExternalStorageDirectory()
						.getPath()
						+ "/IChingMume/");
				showXml.setText(".xml");
				String tips = adapter.recordList.getResources().getString(
						R.string.label23);
				tips = tips.replace("AA", Integer.toString(idPoints));
				showSpendMsg.setText(tips);
				etName.setWidth(160);
				etName.setText("DBrecords");
				llPathAndName.addView(showPath);
				llPathAndName.addView(etName);
				llPathAndName.addView(showXml);
				llDialogMsg.addView(showSpendMsg);
				llCont.addView(llPathAndName);
				llCont.addView(llDialogMsg);
				llCont.setOrientation(LinearLayout.VERTICAL);

				new AlertDialog.Builder(context)
						.setMessage(R.string.label21)
						.setView(llCont)
						.setPositiveButton(R.string.confirm,
								new ExportFileNameListener(this, etName))
						.setNegativeButton(R.string.cancel, null).show();
			}
		} else if (position == 0) {		
			// Clearing needs no value check and does not depend on adSwitch.
			new AlertDialog.Builder(context)
					.setMessage(R.string.labels17)
					.setPositiveButton(R.string.confirm,
							new ClearRecordsClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		} else if (position==2 && adapter.recordList.adSwitch.equals("1")) {// 导入记录
			if (idPoints < 100) {
				String  message=adapter.recordList.getResources().getString(R.string.tips20);
				message = message.replace("AA", Integer.toString(idPoints));
				new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(R.string.confirm,
						new ExchangeAdClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();				
			} else {
				// Opens the file selection dialog that actRecordList builds under
				// openFileDialogId.
				adapter.recordList.showDialog(actRecordList.openFileDialogId);	
			}			
		}

	}

}
