/*
 * Click handler that opens actJudgeTipsDialog with the status byte given at construction as the
 * "status" extra; it waits for no result.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class JudgeTipsClickListener implements View.OnClickListener {

	final actResult result;
	private final byte status;
	
	JudgeTipsClickListener(actResult result, byte status){
		this.result = result;
		this.status = status;
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("status", status);
		intent.setClass(result, actJudgeTipsDialog.class);
		result.startActivity(intent);
		
	}

}
