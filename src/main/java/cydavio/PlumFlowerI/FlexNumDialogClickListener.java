/*
 * Each click builds a fresh explicit Intent for actFlexNumDialog and starts it from the actMain
 * held since construction.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class FlexNumDialogClickListener implements View.OnClickListener
{
	final actMain activity; 
	FlexNumDialogClickListener(actMain eActivity)
	{
		activity = eActivity;
	}
	@Override public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, actFlexNumDialog.class);
		activity.startActivity(intent);
	}
}
