/*
 * Close button handler that finishes the judge-tips dialog activity.
 */
package cydavio.PlumFlowerI;

import android.view.View;

// 关闭
class JudgeTipsCloseListener implements View.OnClickListener {
    final actJudgeTipsDialog dialog;
    
    JudgeTipsCloseListener(actJudgeTipsDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
