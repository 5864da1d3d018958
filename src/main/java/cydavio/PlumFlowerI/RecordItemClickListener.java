/*
 * Opens actResult for a tapped record with request code 0, copying the record's stored fields from
 * the shared cursor into the intent.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final actRecordList recordList;
	private final Cursor cursor;
	
	RecordItemClickListener(actRecordList recordList, Cursor cursor){
		this.recordList=recordList;
		this.cursor = cursor;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is used as a cursor position, so it must equal the row's place in the cursor;
		// RecordListAdapter returns the position as the id.
		cursor.moveToPosition((int) id); // 让之前定位到指定记录的光标重新定位到该行
		// 创建Intent对象
		Intent intent = new Intent();
		intent.putExtra("id", 3); // 为Intent设置附加信息
		// Every named column must be in the cursor's query, since getColumnIndex returns -1 for a
		// missing one.
		intent.putExtra("DID", cursor.getInt(cursor.getColumnIndex("ID")));
		intent.putExtra("upnum", cursor.getInt(cursor.getColumnIndex("UPEARLYNUM")));
		intent.putExtra("downnum", cursor.getInt(cursor.getColumnIndex("DOWNEARLYNUM")));
		intent.putExtra("cline", cursor.getInt(cursor.getColumnIndex("CHANGELINE")));
		intent.putExtra("year",  cursor.getInt(cursor.getColumnIndex("YEAR")));
		intent.putExtra("month", cursor.getInt(cursor.getColumnIndex("MONTH")));
		intent.putExtra("day", cursor.getInt(cursor.getColumnIndex("DAY")));
		intent.putExtra("hour", cursor.getInt(cursor.getColumnIndex("HOUR")));
		intent.putExtra("minute", cursor.getInt(cursor.getColumnIndex("MINUTE")));
		intent.putExtra("second", cursor.getInt(cursor.getColumnIndex("SECOND")));		
		// The second is passed as well, whereas the date picker gets only year through minute.
		intent.setClass(recordList, actResult.class); // 设置结果页面Activity
		recordList.startActivityForResult(intent, 0); // 打开结果页面
	}

}
