/*
 * Close button handler that finishes the date-and-place dialog activity.
 */
package cydavio.PlumFlowerI;

import android.view.View;

// 关闭
class FlexibleCloseListener implements View.OnClickListener {
    final actFlexibleDialog dialog;
    
    FlexibleCloseListener(actFlexibleDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
