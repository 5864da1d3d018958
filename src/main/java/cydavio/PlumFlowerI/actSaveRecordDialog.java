/*
 * Saves a divination result as a new divineRecord row, or edits the name, reason and verification
 * of an existing row. The caller's intent carries the hexagram data. A positive id means edit, and
 * 0 or an absent id means a new record. onCreate fills the text fields. onSave validates the name,
 * creates or migrates the table as needed, writes the row and returns RESULT_OK with act=SAVE,
 * type 0 for insert or 1 for edit, and the record ID. A failed write finishes without setting a
 * result.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableRow;
import android.widget.Toast;

import cydavio.myMultilineEdit.myNote;

import java.util.Calendar;

public class actSaveRecordDialog extends Activity {
	// 声明全局变量以便将输入的记录写入数据库
	private Integer changedLine = 0, upEarlyNum = 0, downEarlyNum = 0;
	private String recordName = "", fourColumn = "", basicHexa = "",changeHexa = ""; // 用户输入的卦名，四时，本卦，变卦
	private Integer year = 0, month = 0, day = 0, hour = 0, minute = 0,second = 0; //公历时间
	/**
	 * A recordId above 0 selects edit mode in both onCreate and onSave. bought is written to
	 * BOUGHT on both insert and update.
	 */
	private int recordId, bought;//编辑记录时的记录ID
	/**
	 * Replaced in onCreate by the mykey string; only "1" triggers the extra call after an edit.
	 */
	private String adSwitch = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置对话框的标题不显示
		setContentView(R.layout.savedialog);// 调入自定义布局模板
		adSwitch = getResources().getString(R.string.mykey);
		Intent intent=this.getIntent();
		recordName=intent.getStringExtra("bname");
		basicHexa=intent.getStringExtra("basichexa");
		changeHexa=intent.getStringExtra("changehexa");
		fourColumn=intent.getStringExtra("fourpolar");
		upEarlyNum = intent.getIntExtra("upNum", -1);
		downEarlyNum = intent.getIntExtra("downNum", -1);
		changedLine = intent.getIntExtra("changedLine", -1);
		year = intent.getIntExtra("year", -1);
		month = intent.getIntExtra("month", -1);
		day = intent.getIntExtra("day", -1);
		hour = intent.getIntExtra("hour", -1);
		minute = intent.getIntExtra("minute", -1);
		second = intent.getIntExtra("second", -1);
		recordId = intent.getIntExtra("id", 0);//编辑记录时的记录ID
		bought = intent.getIntExtra("bought", 0);//加载记录之前是否购买了卦象
		myNote noteName = (myNote) findViewById(R.id.edtSaveName);
		noteName.setText(recordName);
		// 设置对话框打开时自动调出输入法
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(noteName, 0);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		noteName.selectAll();//全部选中
		// In edit mode the layout option row is hidden. The stored texts are then loaded over the
		// name passed in the intent.
		if(recordId>0){
			TableRow trPointTips=(TableRow)findViewById(R.id.trPointTips);
			trPointTips.setVisibility(View.GONE);//隐藏排版解卦选项
			SQLiteDatabase myRecord = this.openOrCreateDatabase(
					"PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
			// The LIKE test searches the table's CREATE statement text kept in sqlite_master, so
			// it detects tables made before REASON existed. It also finds no row when the table is
			// missing, and then the ALTER throws and is only printed.
			Cursor curRecord = myRecord.rawQuery(
					"select * from sqlite_master where type='table' and name='divineRecord' and (sql like '%REASON%')",
					new String[0]);
			if(curRecord.getCount()<=0){// 判断数据表的列。列不存在则创建列
				// Both columns are added in one transaction. If either ALTER throws, the exception
				// is printed and endTransaction rolls back both.
				myRecord.beginTransaction();
				try {
					myRecord.execSQL("ALTER TABLE divineRecord ADD COLUMN REASON TEXT");
					myRecord.execSQL("ALTER TABLE divineRecord ADD COLUMN VERIFY TEXT");
					myRecord.setTransactionSuccessful();
				}catch (Exception ex) {
					System.out.println(ex);
				} finally {
					myRecord.endTransaction();
				}
			}
			curRecord.close();
			myNote reason = (myNote) findViewById(R.id.edtSaveReason);
			myNote verification = (myNote) findViewById(R.id.edtSaveVerification);
			curRecord=myRecord.rawQuery("select NAME,REASON,VERIFY from divineRecord where ID='"+recordId+"'", new String[0]);
			// When no row has this ID, the fields keep the values set above.
			if(curRecord.getCount()>0){
				curRecord.moveToFirst();
				noteName.setText(curRecord.getString(curRecord.getColumnIndex("NAME")));
				reason.setText(curRecord.getString(curRecord.getColumnIndex("REASON")));
				verification.setText(curRecord.getString(curRecord.getColumnIndex("VERIFY")));
			}
			curRecord.close();
			myRecord.close();
		}
	}
	public void onSRclose(View view){//处理“取消”按钮的事件
		this.finish();
	}
	public void onSave(View view){//处理“保存”按钮的事件
		myNote noteName = (myNote) findViewById(R.id.edtSaveName);
		myNote reason = (myNote) findViewById(R.id.edtSaveReason);
		myNote verification = (myNote) findViewById(R.id.edtSaveVerification);
		// Whitespace-only names count as empty. This check and the 10-character limit both use the
		// trimmed text, so "  abc  " is accepted and stored as "abc".
		if (noteName.getText().toString().trim().equals("")) {// 如果输入的文字为空，则提示
			Toast.makeText(getApplicationContext(), R.string.tips1,Toast.LENGTH_SHORT).show();
			noteName.requestFocus();
		} else {
			if (noteName.getText().toString().trim().length() > 10) {// 如果输入的文字过长，则提示
				Toast.makeText(getApplicationContext(), R.string.tips2,Toast.LENGTH_SHORT).show();
				noteName.requestFocus();
			} else {
				if(recordId<=0){//当不是编辑已保存的记录时
					Calendar dnow = Calendar.getInstance();// 获取当前时间以保存到数据库
					// Calendar.MONTH is zero-based, hence the +1, and no field is padded. Month
					// index 2, day 7, at 09:05:02 gives "-3-7 9:5:2" after the year.
					String strTime = dnow.get(Calendar.YEAR) + "-" + (dnow.get(Calendar.MONTH) + 1)
							+ "-" + dnow.get(Calendar.DAY_OF_MONTH) + " " + dnow.get(Calendar.HOUR_OF_DAY)
							+ ":" + dnow.get(Calendar.MINUTE) + ":" + dnow.get(Calendar.SECOND);
					// 创建数据库并填充数据
					SQLiteDatabase myRecord = this.openOrCreateDatabase(
							"PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
					// The full current schema is created only when the table is missing. An
					// existing older table keeps its columns and is migrated below.
					String strCrt = "create table if not exists divineRecord(";
					strCrt = strCrt+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,";
					strCrt = strCrt+ "DTIME DATETIME,";// 记录日期
					strCrt = strCrt+ "UPEARLYNUM INTEGER,";// 先天上卦
					strCrt = strCrt+ "DOWNEARLYNUM INTEGER,";// 先天下卦
					strCrt = strCrt+ "CHANGELINE INTEGER,";// 变爻
					strCrt = strCrt+ "NAME VARCHAR (30),";// 卦名
					strCrt = strCrt+ "FOURCOLUMN VARCHAR (30),";// 四时解卦
					strCrt = strCrt+ "BASICHEXA VARCHAR (15),";// 本卦卦辞
					strCrt = strCrt+ "CHANGEHEXA VARCHAR (15),";// 变卦卦辞
					strCrt = strCrt+ "YEAR INTEGER,";// 输入的年
					strCrt = strCrt+ "MONTH INTEGER,";// 输入的月
					strCrt = strCrt+ "DAY INTEGER,";// 输入的日
					strCrt = strCrt+ "HOUR INTEGER,";// 输入的时
					strCrt = strCrt+ "MINUTE INTEGER,";// 输入的分
					strCrt = strCrt+ "SECOND INTEGER,";// 输入的秒
					strCrt = strCrt+ "REASON TEXT,";// 占问的事情
					strCrt = strCrt+ "VERIFY TEXT,";// 最终的结论
					strCrt = strCrt+ "BOUGHT INTEGER DEFAULT 0)";// 是否购买了隐藏卦象
					myRecord.execSQL(strCrt);// 创建数据表
					// 下面语句为旧数据表添加新加的列
					Cursor curRecord = myRecord.rawQuery(
							"select * from sqlite_master where type='table' and name='divineRecord' and (sql like '%REASON%')",
							new String[0]);
					if(curRecord.getCount()<=0){//如果REASON列不存在则创建
						myRecord.beginTransaction();
						try {
							myRecord.execSQL("ALTER TABLE divineRecord ADD COLUMN REASON TEXT");
							myRecord.execSQL("ALTER TABLE divineRecord ADD COLUMN VERIFY TEXT");
							myRecord.setTransactionSuccessful();
						} catch (Exception ex) {
							System.out.println(ex);
						} finally {
							myRecord.endTransaction();
						}
					}
					curRecord.close();
					curRecord = myRecord.rawQuery(
							"select * from sqlite_master where type='table' and name='divineRecord' and (sql like '%BOUGHT%')",
							new String[0]);
					// BOUGHT is checked on its own, since a table may already have REASON and
					// VERIFY but still lack BOUGHT.
					if(curRecord.getCount()<=0){//如果BOUGHT列不存在则创建
						myRecord.beginTransaction();
						try {
							myRecord.execSQL("ALTER TABLE divineRecord ADD COLUMN BOUGHT INTEGER");
							myRecord.setTransactionSuccessful();
						} catch (Exception ex) {
							System.out.println(ex);
						} finally {
							myRecord.endTransaction();
						}
					}
					curRecord.close();
					ContentValues cv = new ContentValues();
					cv.put("DTIME", strTime);// 保存记录时的真实时间
					cv.put("UPEARLYNUM", upEarlyNum);// 先天上卦数
					cv.put("DOWNEARLYNUM", downEarlyNum);// 先天下卦数
					cv.put("CHANGELINE", changedLine);// 变爻
					cv.put("NAME", noteName.getText().toString().trim());// 输入的卦名
					cv.put("FOURCOLUMN", fourColumn);// 四时解卦
					cv.put("BASICHEXA", basicHexa);// 本卦
					cv.put("CHANGEHEXA", changeHexa);// 变卦
					cv.put("YEAR", year);// 输入的年
					cv.put("MONTH", month);// 输入的月
					cv.put("DAY", day);// 输入的日
					cv.put("HOUR", hour);// 输入的时
					cv.put("MINUTE", minute);// 输入的分
					cv.put("SECOND", second);// 输入的秒
					cv.put("REASON", reason.getText().toString().trim());// 占问的事情
					cv.put("VERIFY", verification.getText().toString().trim());// 最终的结论
					cv.put("BOUGHT", bought);//是否购买了隐藏卦象
					// 把数据写入数据库
					if (myRecord.insert("divineRecord", "ID", cv) == -1) {
						Toast.makeText(getApplicationContext(),R.string.tips3, Toast.LENGTH_SHORT).show();
					} else {
					    //添加Cursor以追加ID号
						Toast.makeText(getApplicationContext(), R.string.tips4,Toast.LENGTH_SHORT).show();
					    // AUTOINCREMENT keeps the largest ID issued in sqlite_sequence, so right
					    // after a successful insert seq equals the new row's ID. After
					    // actRecordList resets it to 0, the next insert yields 1.
					    curRecord=myRecord.rawQuery("select seq from sqlite_sequence where name='divineRecord' order by seq desc limit 1",new String[0]);
						curRecord.moveToFirst();
						recordId=curRecord.getInt(curRecord.getColumnIndex("seq"));
						curRecord.close();
						Intent aresult=new Intent();
						aresult.putExtra("act","SAVE");//“save”代表保存
						aresult.putExtra("type", 0);//type=0代表新增记录方式
						aresult.putExtra("id", recordId);//ID代表新增记录的ID号
						setResult(RESULT_OK,aresult);
					}
					myRecord.close();// 关闭数据库
					// The activity finishes whether or not the insert succeeded; only success sets
					// RESULT_OK.
					this.finish();
				}else{//当编辑记录时
					// Edit mode rewrites only DTIME, NAME, REASON, VERIFY and BOUGHT. The hexagram
					// and date columns stay untouched, and DTIME becomes the edit time.
					Calendar dnow = Calendar.getInstance();// 获取当前时间以保存到数据库
					String strTime = dnow.get(Calendar.YEAR) + "-" + (dnow.get(Calendar.MONTH) + 1)
							+ "-" + dnow.get(Calendar.DAY_OF_MONTH) + " " + dnow.get(Calendar.HOUR_OF_DAY)
							+ ":" + dnow.get(Calendar.MINUTE) + ":" + dnow.get(Calendar.SECOND);
					SQLiteDatabase myRecord = this.openOrCreateDatabase("PlumFlowerIChingDivineRecords.db3", MODE_PRIVATE, null);
					ContentValues cv = new ContentValues();
					cv.put("DTIME", strTime);// 保存记录时的真实时间
					cv.put("NAME", noteName.getText().toString().trim());// 输入的卦名
					cv.put("REASON", reason.getText().toString().trim());// 占问的事情
					cv.put("VERIFY", verification.getText().toString().trim());// 最终的结论
					cv.put("BOUGHT", bought);//是否购买了隐藏卦象
					// update returns the number of rows changed; 0 means no row had this ID.
					int intAffectedRecord=myRecord.update("divineRecord", cv, "ID='"+recordId+"'", new String[0]);//更新数据库的字段值,根据记录ID号
					if(intAffectedRecord<=0){
						Toast.makeText(getApplicationContext(), R.string.tips3, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), R.string.tips4, Toast.LENGTH_SHORT).show();
						Intent aresult=new Intent();
						aresult.putExtra("act","SAVE");//“save”代表保存
						aresult.putExtra("type", 1);//type=1代表编辑记录保存
						aresult.putExtra("id", recordId);//ID代表编辑ID号
						setResult(RESULT_OK,aresult);			
					}
					myRecord.close();
					// Only the edit path makes this call, after the database is closed and only
					// when adSwitch is "1".
					if(adSwitch.equals("1"))net.youmi.android.k.b.a(this).a(2.0F);
					this.finish();
				}
			}
		}		
	}
}
