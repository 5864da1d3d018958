/*
 * Shows a date and time picker seeded from the caller's intent extras. When a last known location
 * exists, it also shows a hint derived from longitude. Cancel finishes without setting a result,
 * so the caller gets the default canceled result. OK returns RESULT_OK with extras act=DTPICK plus
 * year, month, day, hour and minute.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

public class actPickDateTimeDialog extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置对话框的标题不显示
		setContentView(R.layout.datetimedialog);// 调入自定义布局模板
		Intent intent=this.getIntent();
		// Missing extras default to 0. month follows the zero-based convention of DatePicker.init,
		// so 0 is January.
		Integer year=intent.getIntExtra("year", 0);
		Integer month=intent.getIntExtra("month", 0);
		Integer day=intent.getIntExtra("day", 0);
		Integer hour=intent.getIntExtra("hour", 0);
		Integer minute=intent.getIntExtra("minute", 0);
		DatePicker dpDialog=(DatePicker)findViewById(R.id.dpDialog);
		TimePicker tpDialog=(TimePicker)findViewById(R.id.tpDialog);
		dpDialog.init(year, month, day, null);
		tpDialog.setCurrentHour(hour);
		tpDialog.setCurrentMinute(minute);
		//启用地理定位功能，以便计算东八区小时
		 LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		 // GPS is tried first, and the network fix is the fallback. With neither, the hint row
		 // keeps its layout visibility.
		 Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		 if(location==null)location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		 if(location!=null){
			 // This is the offset in minutes from the 120°E meridian, at four minutes per degree
			 // of longitude. At 116.4°E, 4 × 3.6 = 14.4 rounds to 14. Places east of 120° give a
			 // negative value.
			 int tzi= (int) Math.round(4.0*(120.0-location.getLongitude()));
			 String strTips=getResources().getString(R.string.labels18);
			 // %1 gets the earlier string only for a negative offset; zero and positive offsets
			 // use later. %2 gets the signed number itself.
			 strTips=strTips.replace("%1", (tzi<0?getResources().getString(R.string.earlier):getResources().getString(R.string.later)));
			 strTips=strTips.replace("%2", tzi+"");
			 TextView tvTips=(TextView)findViewById(R.id.tvTips);
			 tvTips.setVisibility(View.VISIBLE);
			 tvTips.setText(strTips);
		 }
	}
	public void onDTcancel(View view){//处理取消按钮的事件
		finish();
	}
	public void onDTok(View view){//处理确定按钮的事件
		DatePicker dpDialog=(DatePicker)findViewById(R.id.dpDialog);
		TimePicker tpDialog=(TimePicker)findViewById(R.id.tpDialog);
		// Clearing focus commits any value still being typed into a picker field before it is
		// read.
		dpDialog.clearFocus();
		tpDialog.clearFocus();
		Intent aresult=new Intent();
		aresult.putExtra("act", "DTPICK");
		aresult.putExtra("year", dpDialog.getYear());
		// getMonth is zero-based, matching what onCreate passes to init.
		aresult.putExtra("month", dpDialog.getMonth());
		aresult.putExtra("day", dpDialog.getDayOfMonth());
		aresult.putExtra("hour", tpDialog.getCurrentHour());
		aresult.putExtra("minute", tpDialog.getCurrentMinute());
		setResult(RESULT_OK,aresult);
		finish();
	}
	
}
