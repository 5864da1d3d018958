/*
 * Lists the saved divination records from the divineRecord table of the local SQLite database,
 * newest first, and offers clearing and XML export. onCreate builds the popup menu, hands this
 * activity to each listener it creates and then calls loadRecords. Each database method opens the
 * database itself and closes it before returning, so no connection is held between calls. The
 * pause, stop, destroy and back-key callbacks forward to the object returned by
 * net.youmi.android.j.c.b.a(this).
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cydavio.export.XmlExporter;
import cydavio.filedialog.FileDialogFactory;

import net.youmi.android.a_2;

public class actRecordList extends Activity {

	/**
	 * Created once in onCreate; it holds the inflated recpopmenu layout.
	 */
	PopupWindow popupMenu;
	static int openFileDialogId = 0;// 自定义一个ID用来识别要打开的是哪个文件对话框
	/**
	 * Starts as "0" and is replaced in onCreate by the mykey string resource. onActivityResult
	 * replaces it with the stored adswitch value, and only "1" triggers the extra call there.
	 */
	String adSwitch = "0";

	final void exportRecords(String strFileName) {// 导出xml格式的记录文件
		SQLiteDatabase myRecord = this.openOrCreateDatabase(
				"PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
		// mkdir creates only this one folder, directly under the external storage root. The given
		// name gets .xml appended, so "backup" becomes <storage>/IChingMume/backup.xml.
		String dbFile = Environment.getExternalStorageDirectory().getPath() + "/IChingMume";
		File dir = new File(dbFile);
		if (!dir.exists())
			dir.mkdir();
		dbFile = Environment.getExternalStorageDirectory().getPath() + "/IChingMume/" + strFileName + ".xml";
		XmlExporter exporter = new XmlExporter(myRecord, dbFile);
		exporter.export();
		myRecord.close();
		Toast.makeText(this, R.string.label22, Toast.LENGTH_SHORT).show();
	}

	final void loadRecords() {
		SQLiteDatabase myRecord = this.openOrCreateDatabase(
				"PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
		// The table is created only when the first record is saved in actSaveRecordDialog.
		// Checking sqlite_master first lets a fresh install show the no-record tip instead of
		// failing on the select.
		Cursor curTable = myRecord.rawQuery(
				"SELECT * FROM sqlite_master where type='table' and name='divineRecord'",
				new String[0]);
		int nTable = curTable.getCount();
		curTable.close();
		if (nTable > 0) {
			// With order by id desc, list position 0 is the highest ID.
			Cursor curRecord = myRecord
					.rawQuery(
							"select ID,DTIME,UPEARLYNUM,DOWNEARLYNUM,CHANGELINE,NAME,BASICHEXA,CHANGEHEXA,YEAR,MONTH,DAY,HOUR,MINUTE,SECOND from divineRecord order by id desc",
							new String[0]);
			int nNum = curRecord.getCount();
			if (nNum > 0) {
				ListView listItems = (ListView) findViewById(R.id.list_items);
				ArrayList<Map<String, Object>> pms = new ArrayList<Map<String, Object>>();
				HashMap<String, Object>[] map = new HashMap[nNum];
				curRecord.moveToFirst();
				for (int i = 0; i < nNum; i++) {
					String strBHexa = curRecord.getString(curRecord
							.getColumnIndex("BASICHEXA"));// 获取本卦
					// The note line joins the basic and the changed hexagram names with the tzi
					// string between them.
					String strName = strBHexa + getResources().getString(R.string.tzi)
							+ curRecord.getString(curRecord.getColumnIndex("CHANGEHEXA"));

					map[i] = new HashMap<String, Object>();
					map[i].put("item_name", curRecord.getString(curRecord
							.getColumnIndex("NAME")));
					map[i].put("item_note", strName);
					String strTime = curRecord.getString(curRecord
							.getColumnIndex("DTIME"));
					map[i].put("item_time", strTime);
					pms.add(map[i]);
					curRecord.moveToNext();

				}
				// The cursor stays open and goes to the click listener, so the listener sees rows
				// in the same order as pms.
				listItems.setAdapter(new RecordListAdapter(this, this, pms));
				listItems.setOnItemClickListener(new RecordItemClickListener(
						this, curRecord));
			} else {
				TextView tvNoRec = (TextView) findViewById(R.id.tvNoRecord);
				tvNoRec.setText(R.string.tips5);
			}
		} else {
			TextView tvNoRec = (TextView) findViewById(R.id.tvNoRecord);
			tvNoRec.setText(R.string.tips5);
		}
		myRecord.close();
	}

	final void clearRecords() {// 清空所有历史记录
		SQLiteDatabase myRecord = this.openOrCreateDatabase(
				"PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
		Cursor curTable = myRecord.rawQuery(
				"SELECT * FROM sqlite_master where type='table' and name='divineRecord'",
				new String[0]);
		int nTable = curTable.getCount();
		curTable.close();
		if (nTable > 0) {
			myRecord.beginTransaction();
			try {
				myRecord.delete("divineRecord", "1=1", new String[0]);// 清空表
				myRecord.rawQuery("SELECT * FROM sqlite_sequence",
						new String[0]).close();// 查询自增序列表
				// Resetting the AUTOINCREMENT counter to 0 makes the next saved record get ID 1.
				// actSaveRecordDialog reads each new ID back from sqlite_sequence.
				myRecord.execSQL(
						"update sqlite_sequence set seq=0 where name='divineRecord'",
						new Object[0]);
				// The delete and the counter reset commit together. If either throws,
				// endTransaction rolls both back.
				myRecord.setTransactionSuccessful();
			} finally {
				myRecord.endTransaction();
			}
		}
		myRecord.close();
		// The activity closes instead of reloading the now empty list.
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 接收对话框返回信息
		// Request code 0 with RESULT_OK is passed on to this activity's own caller before closing.
		// Result code 1 keeps the list open.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
		}
		if (requestCode == 0 && resultCode == 1) {
			// Reads the stored adswitch value with "0" as the default; only "1" leads to the call
			// below.
			adSwitch = a_2.a(this).a("adswitch", "0");
			if (adSwitch.equals("1"))
				net.youmi.android.j.c.b.a(this).a(this,new RecordListAdDisplayListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		// While a() on that object returns true, the back key calls b() instead of closing the
		// activity.
		if (net.youmi.android.j.c.b.a(this).a()) {
			net.youmi.android.j.c.b.a(this).b();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.recordlist);// 调入自定义布局模板
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new RecordListAdListener(this));
		ImageView imgRecBack = (ImageView) findViewById(R.id.imgRecBack);
		imgRecBack.setOnClickListener(new RecordListCloseListener(this));
		//弹出式菜单
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layoutPopupMenu = layoutInflater.inflate(R.layout.recpopmenu,null);
		int width = getResources().getDimensionPixelSize(R.dimen.popmenu_width);// 获取弹出式菜单的宽度
		int height = LayoutParams.WRAP_CONTENT;
		// The width is fixed by the popmenu_width dimension, and the height wraps the list
		// content.
		popupMenu= new PopupWindow(layoutPopupMenu, width,height);//把layoutPopupMenu放入popupMenu中
		ListView listView=((ListView)layoutPopupMenu.findViewById(R.id.listView));
		RecordListMenuAdapter listViewAdapter=new RecordListMenuAdapter(this, this);
		listView.setAdapter(listViewAdapter);
		listView.setFocusableInTouchMode(true);// 允许 ListView 获得焦点
		listView.setFocusable(true);
		// On older platform versions, a PopupWindow needs a background drawable before outside
		// touches and the back key dismiss it.
		popupMenu.setBackgroundDrawable(new BitmapDrawable());// 设置弹出式菜单的背景
		//显示弹出式菜单
		ImageView imgics = (ImageView) findViewById(R.id.imgics);
		imgics.setOnClickListener(new PopupMenuShowListener(this));
		//显示历史记录列表
		loadRecords();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only this id builds the file dialog; any other id gets null.
		if (id == openFileDialogId) {
			// Icons are keyed by entry type: root, parent, folder, the xml extension and the empty
			// key. The ".xml;" string below is the extension filter handed to the factory along
			// with ShowPointsDialogCallback.
			Map<String, Integer> images = new HashMap<String, Integer>();
			// 下面几句设置各文件类型的图标， 需要你先把图标添加到资源文件夹
			images.put("/", R.drawable.filedialog_root); // 根目录图标
			images.put("..", R.drawable.filedialog_folder_up); // 向上（..）图标
			images.put(".", R.drawable.filedialog_folder); // 文件夹（.）图标
			images.put("xml", R.drawable.filedialog_xmlfile);// xml文件图标
			images.put("", R.drawable.filedialog_root); // root directory图标
			return FileDialogFactory.createDialog(id, this,
					getResources().getString(R.string.openfile),
					new ShowPointsDialogCallback(this), ".xml;", images);
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 1 is back and ID 2 is clear; onOptionsItemSelected matches on these IDs.
		menu.add(0, 1, 1, R.string.back);
		menu.add(0, 2, 2, R.string.clear);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy() {// 处理活动结束事件
		super.onDestroy();
		net.youmi.android.j.c.b.a(this).e();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==1)this.finish();
		if(item.getItemId()==2){
			// Records are cleared only from the confirm button's listener; cancel just dismisses
			// the dialog.
			new AlertDialog.Builder(this).setMessage(R.string.labels17).setPositiveButton(R.string.confirm,new RecordListDialogClickListener(this)).setNegativeButton(R.string.cancel, null).show();
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * onPause, onStop and onDestroy call c(), d() and e() on the same b.a(this) object after the
	 * framework call.
	 */
	@Override
	protected void onPause() {// 活动暂停事件
		super.onPause();
		net.youmi.android.j.c.b.a(this).c();
	}

	@Override
	protected void onStop() {// 活动停止事件
		super.onStop();
		net.youmi.android.j.c.b.a(this).d();
	}
}
