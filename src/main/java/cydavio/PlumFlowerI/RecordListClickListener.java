/*
 * Starts actRecordList on each click via an explicit Intent, launched from the actMain given to
 * the constructor.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class RecordListClickListener implements View.OnClickListener
{
	final actMain activity; 
	RecordListClickListener(actMain eActivity)
	{
		activity = eActivity;
	}
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, actRecordList.class);
		activity.startActivity(intent);
	}
}
