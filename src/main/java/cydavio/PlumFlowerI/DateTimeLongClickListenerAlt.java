package cydavio.PlumFlowerI;

import android.content.Intent;
import android.view.View;

class DateTimeLongClickListenerAlt implements View.OnLongClickListener {

final actResult result;
	
	DateTimeLongClickListenerAlt(actResult result){
		this.result = result;
		
	}

	@Override
	public boolean onLongClick(View v) {
		// The picker opens only while timeSet is false; seconds are not passed.
		if(!result.timeSet){
			// 创建Intent
			Intent intent = new Intent();		
			intent.putExtra("year", result.year);  
			intent.putExtra("month", result.month);  
			intent.putExtra("day", result.day);  
			intent.putExtra("hour", result.hour); 
			intent.putExtra("minute", result.minute); 
			
			intent.setClass(result, actPickDateTimeDialog.class); // 设置对话框Activity
			result.startActivityForResult(intent, 0);
		}								
		
		// Always consumes the long press, so no click follows it.
		return true;
	}

}
