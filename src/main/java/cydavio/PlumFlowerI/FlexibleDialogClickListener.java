/*
 * Each click builds a fresh explicit Intent for actFlexibleDialog and starts it from the actMain
 * kept since construction.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class FlexibleDialogClickListener implements View.OnClickListener
{
	final actMain activity; 
	FlexibleDialogClickListener(actMain eActivity)
	{
		activity = eActivity;
	}
	@Override public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, actFlexibleDialog.class);
		activity.startActivity(intent);
	}
}
