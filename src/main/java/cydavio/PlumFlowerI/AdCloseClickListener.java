/*
 * Handles a dialog button by taking the result object from an ExpandToggleClickListener, casting
 * it to Context for the one-letter factory call, then passing it to the object that call returns.
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.content.DialogInterface;

// 对话框点击后调用有米 SDK
class AdCloseClickListener
		implements android.content.DialogInterface.OnClickListener {
	final ExpandToggleClickListener holder;
	
	AdCloseClickListener(ExpandToggleClickListener holder){
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		net.youmi.android.k.a_2 banner = net.youmi.android.k.a_2
				.a((Context) holder.result);
		banner.a(holder.result);
	}
}
