/*
 * On every click, creates a new explicit Intent for actNumberDialog and launches it from the
 * stored actMain activity.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class NumberDialogClickListener implements View.OnClickListener
{
	final actMain activity; 
	NumberDialogClickListener(actMain eActivity)
	{
		activity = eActivity;
	}
	@Override public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, actNumberDialog.class);
		activity.startActivity(intent);
	}
}
