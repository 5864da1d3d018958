/*
 * Click handler on the result screen that passes actResult, as Context and as argument, to
 * a_2.a(...).a(...).
 */
package cydavio.PlumFlowerI;

import android.content.Context;
import android.view.View;

import net.youmi.android.k.a_2;

class ResultAdClickListener implements View.OnClickListener {

	final actResult result;
	
	ResultAdClickListener(actResult result){
		this.result = result;
		
	}
	
	@Override
	public void onClick(View v) {
		a_2.a((Context) result).a(result);		
	}

}
