/*
 * Close button handler that finishes the number-sequence dialog activity.
 */
package cydavio.PlumFlowerI;

import android.view.View;

// 关闭对话框
class FlexNumCloseListener implements View.OnClickListener {
    final actFlexNumDialog dialog;
    
    FlexNumCloseListener(actFlexNumDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
