/*
 * Shows nothing itself: confirming the exit dialog ends the whole process with System.exit(0),
 * whichever button index arrives.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final PopupMenuItemListener owner;

	ExitConfirmListener(final PopupMenuItemListener popupMenuItemListener)
	{
		owner = popupMenuItemListener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		System.exit(0);
	}
}
