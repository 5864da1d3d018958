/*
 * Stores each value delivered through a(String, String) as result.apiKey, ignoring the key, and
 * shows tvIwannaAD only when it is "1"; ExpandToggleClickListener treats "0" as unlocked.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.widget.TextView;

class ResultAdListener implements net.youmi.android.l.a {

	final actResult result;
	
	ResultAdListener(actResult result){
		this.result = result;		
	}
	
	@Override
	public void a(String key) {
		
	}

	@Override
	public void a(String key, String value) {
		result.apiKey = value; 
		TextView tvIwannaAD= (TextView) result.findViewById(R.id.tvIwannaAD);			
		if (result.apiKey.equals("1")) {
			tvIwannaAD.setVisibility(View.VISIBLE);				
		} else {
			tvIwannaAD.setVisibility(View.GONE);				
		}
	}
}
