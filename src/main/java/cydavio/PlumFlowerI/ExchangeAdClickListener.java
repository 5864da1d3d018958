/*
 * Confirm handler for the tips20 dialog of the import entry; it passes the record list activity as
 * Context and argument to a_2.a(...).a(...).
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.content.DialogInterface;

import net.youmi.android.k.a_2;

class ExchangeAdClickListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener owner;
	
	ExchangeAdClickListener(MenuItemClickListener owner){
		this.owner=owner;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		a_2.a((Context) owner.adapter.recordList).a(
				owner.adapter.recordList);				
		
	}

}
