/*
 * Confirm handler that passes the owning menu listener's record list activity, both as Context and
 * as argument, to a_2.a(...).a(...).
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.content.DialogInterface;

import net.youmi.android.k.a_2;

class AdOfferClickListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener owner;
	
	AdOfferClickListener(MenuItemClickListener owner){
		this.owner=owner;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		a_2.a((Context) owner.adapter.recordList).a(
				owner.adapter.recordList);				
		
	}

}
