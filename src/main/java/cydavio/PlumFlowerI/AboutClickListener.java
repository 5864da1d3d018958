/*
 * Starts actAbout on each click through an explicit Intent, with the actMain passed to the
 * constructor as the launching context.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener
{
	final actMain activity; 
	AboutClickListener(actMain eActivity)
	{
		activity = eActivity;
	}
	@Override public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, actAbout.class);
		activity.startActivity(intent);
	}
}
