/*
 * Handles a tap on one popup menu row. The popup is always dismissed first. Index 0 opens
 * actAbout, 1 opens actHelp and 2 opens actRecordList. Index 3 asks for confirmation before exit
 * through ExitConfirmListener. Any other index only closes the popup.
 */
package cydavio.PlumFlowerI;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class PopupMenuItemListener implements View.OnClickListener
{
	final MenuAdapter owner;
	private final int index;

	PopupMenuItemListener(final MenuAdapter menuAdapter, final int index)
	{
		owner = menuAdapter;
		this.index = index;
	}

	@Override
	public void onClick(final View view)
	{
		owner.activity.popupMenu.dismiss();
		if (index == 0)
		{
			final Intent intent = new Intent();
			intent.setClass(owner.activity, actAbout.class);
			owner.activity.startActivity(intent);
		}
		else if (index == 1)
		{
			final Intent intent = new Intent();
			intent.setClass(owner.activity, actHelp.class);
			owner.activity.startActivity(intent);
		}
		else if (index == 2)
		{
			final Intent intent = new Intent();
			intent.setClass(owner.activity, actRecordList.class);
			owner.activity.startActivity(intent);
		}
		else if (index == 3)
		{
			new AlertDialog.Builder(owner.activity).setMessage(R.string.label9).setPositiveButton(R.string.confirm, new ExitConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
		}
	}
}
