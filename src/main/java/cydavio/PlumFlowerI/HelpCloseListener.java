/*
 * Close button handler that finishes the help activity.
 */
package cydavio.PlumFlowerI;

import android.view.View;

// 关闭
class HelpCloseListener implements View.OnClickListener {
    final actHelp activity;
    
    HelpCloseListener(actHelp activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
