/*
 * Lets the user choose a moment and a place on wheels, a text field and a seek bar, then hands
 * them on for casting. onCreate fills the five wheels with the current date and time, the
 * longitude field with the saved value, and the seek bar with the device zone's raw offset.
 * DateWheelChangeListener receives the year, month and day wheels, while the submit and close
 * listeners take this activity. daysInMonth sizes the day wheel. onActivityResult closes this
 * screen once request 0 answers, and each lifecycle hook calls into the same net.youmi object
 * after its superclass step.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;

import cydavio.myWheel.NumericWheelAdapter;
import cydavio.myWheel.WheelView;

import java.util.Calendar;
import java.util.TimeZone;

import net.youmi.android.a_2;

/**
 * Picks a date, time, longitude and UTC offset, then opens actResult, which casts from them.
 */
public class actFlexibleDialog extends Activity {
	Context context;
	String adSwitch = "0";

	/** The days of month0 (0-based) of year, leap years counted. */
	int daysInMonth(int year, int month0) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time so that only the year, the month and day 1 count: year
		// 2024 with month0 1 gives 29, and 2023 gives 28.
		calendar.clear();
		calendar.set(year, month0, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 接收对话框返回信息
		// Either answer sets RESULT_OK and finishes. Code 1 first rereads adswitch with "0" as the
		// fallback, and only "1" passes a FlexibleAdCallback on.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
		} else if (requestCode == 0 && resultCode == 1) {
			this.setResult(RESULT_OK);
			adSwitch = a_2.a(this).a("adswitch", "0");
			if (adSwitch.equals("1"))
				net.youmi.android.j.c.b.a(this).a(this, new FlexibleAdCallback(this));
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (net.youmi.android.j.c.b.a(this).a()) {
			net.youmi.android.j.c.b.a(this).b();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.flexibledialog);
		context = this;
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new FlexibleAdStringListener(this));
		Calendar now = Calendar.getInstance();
		WheelView yearWheel = (WheelView) findViewById(R.id.flexYear);
		WheelView monthWheel = (WheelView) findViewById(R.id.flexMonth);
		WheelView dayWheel = (WheelView) findViewById(R.id.flexDay);
		WheelView hourWheel = (WheelView) findViewById(R.id.flexHour);
		WheelView minuteWheel = (WheelView) findViewById(R.id.flexMinute);
		// Year index 0 is 1864, as FlexibleSubmitListener counts.
		yearWheel.setAdapter(new NumericWheelAdapter(1864, 2100));
		yearWheel.setCurrentItem(now.get(Calendar.YEAR) - 1864);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		// Calendar.MONTH is 0-based, so it serves as the index directly: March is 2, which shows
		// 3.
		monthWheel.setCurrentItem(now.get(Calendar.MONTH));
		// The day wheel starts with the length of the current month.
		dayWheel.setAdapter(new NumericWheelAdapter(1, daysInMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH))));
		// Day 1 of the month sits at index 0.
		dayWheel.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setCurrentItem(now.get(Calendar.MINUTE));
		DateWheelChangeListener dateListener = new DateWheelChangeListener(this, monthWheel, yearWheel, dayWheel);
		yearWheel.addScrollingListener(dateListener);
		monthWheel.addScrollingListener(dateListener);
		// The zone's own meridian stands in until a longitude is saved.
		float zoneHours = TimeZone.getDefault().getRawOffset() / 3600000f;
		((EditText) findViewById(R.id.edtLong)).setText(String.valueOf(getSharedPreferences("PlumFlowerI", 0).getFloat("LONGITUDE", zoneHours * 15)));
		// Step 24 is UTC+0 and each step half an hour.
		int progress = Math.round(zoneHours * 2) + 24;
		SeekBar sbUtc = (SeekBar) findViewById(R.id.sbUTC);
		UtcSeekBarListener utcListener = new UtcSeekBarListener(this);
		// With 24 standing for UTC+0, a maximum of 48 covers -12 to +12 hours. UTC+8 gives 8*2+24
		// = 40, and UTC-5:30 gives -11+24 = 13.
		sbUtc.setMax(48);
		sbUtc.setProgress(progress);
		// setProgress ran before the listener was attached, so the listener did not hear it. It is
		// called once by hand for the starting value, with fromUser false.
		utcListener.onProgressChanged(sbUtc, progress, false);
		sbUtc.setOnSeekBarChangeListener(utcListener);
		findViewById(R.id.btnFlexibleOK).setOnClickListener(new FlexibleSubmitListener(this));
		findViewById(R.id.btnFlexibleClose).setOnClickListener(new FlexibleCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		net.youmi.android.j.c.b.a(this).e();
	}

	@Override
	protected void onPause() {
		super.onPause();
		net.youmi.android.j.c.b.a(this).c();
	}

	@Override
	protected void onStop() {
		super.onStop();
		net.youmi.android.j.c.b.a(this).d();
	}
}
