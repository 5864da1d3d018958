/*
 * Dialog button handler that ends the whole app process with status 0, whichever button was
 * pressed.
 */
package cydavio.PlumFlowerI;

import android.content.DialogInterface;

// 退出程序对话框的点击接口
class ExitAppListener implements DialogInterface.OnClickListener {
	final actMain activity;
	ExitAppListener(actMain activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
