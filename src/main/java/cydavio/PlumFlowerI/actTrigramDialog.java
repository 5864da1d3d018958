/*
 * Lets the user pick an upper and a lower trigram from two spinners and a changing line on a
 * wheel. It then starts actResult with them for a result. When actResult returns on request 0 with
 * RESULT_OK or result code 1, this activity passes RESULT_OK to its own caller and finishes. The
 * pause, stop, destroy and back-key callbacks forward to the b.a(this) object, as in
 * actRecordList.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import cydavio.myWheel.NumericWheelAdapter;
import cydavio.myWheel.WheelView;

import net.youmi.android.a_2;

public class actTrigramDialog extends Activity { //处理8个上下“经卦”的选择
	/**
	 * Both start at 1. onTrigramOK sends their current values, widened to int, as btu and btd.
	 */
	byte upperTrigram=1, lowerTrigram=1;//上卦，下卦
	String adSwitch = "0";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 接收对话框返回信息
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish(); 
		}else if (requestCode == 0 && resultCode == 1) {
			this.setResult(RESULT_OK);
			adSwitch = a_2.a(this).a("adswitch", "0");
			if (adSwitch.equals("1"))
				net.youmi.android.j.c.b.a(this).a(this,new TrigramAdCallback(this));
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// While a() returns true, the back key calls b() instead of closing this screen.
		if (net.youmi.android.j.c.b.a(this).a()) {
			net.youmi.android.j.c.b.a(this).b();
		} else
			super.onBackPressed();
	}
	
	public void onCloseTrigram(View view){//处理关闭按钮事件
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) { //重置初始界面
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.trigram);//装载布局界面		
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new TrigramAdStringListener(this));
		String[] spirals = getResources().getStringArray(R.array.trigram);
		// 设计八经卦图象选取资源
		SymbolSpinnerAdapter symbolAdapter = new SymbolSpinnerAdapter(this,this,android.R.layout.simple_spinner_item,spirals);
		Spinner spnBTU = (Spinner) findViewById(R.id.spnBTU);
		Spinner spnBTD = (Spinner) findViewById(R.id.spnBTD);
		spnBTU.setAdapter(symbolAdapter);
		spnBTU.setPromptId(R.string.labels31);
		spnBTD.setAdapter(symbolAdapter);
		spnBTD.setPromptId(R.string.labels32);
		// Each spinner listener receives this activity, whose trigram fields onTrigramOK reads.
		spnBTU.setOnItemSelectedListener( new FirstTrigramSpinnerListener(this));// 选择上卦
		spnBTD.setOnItemSelectedListener( new SecondTrigramSpinnerListener(this));// 选择下卦
		//变爻选择，从1到6
		WheelView chgLine= (WheelView) findViewById(R.id.chgline);
	    NumericWheelAdapter wheelAdapter=new NumericWheelAdapter(1,6);
		chgLine.setAdapter(wheelAdapter);
	}
	@Override
	protected void onDestroy() {// 处理活动结束事件
		super.onDestroy();
		// onPause, onStop and onDestroy call c(), d() and e() on the b.a(this) object after the
		// framework call.
		net.youmi.android.j.c.b.a(this).e();
	}

	@Override
	protected void onPause() {// 活动暂停事件
		super.onPause();
		net.youmi.android.j.c.b.a(this).c();
	}

	@Override
	protected void onStop() {// 活动停止事件
		super.onStop();
		net.youmi.android.j.c.b.a(this).d();
	}
	
	public void onTrigramOK(View view){//点击TrigramOK按钮的事件
		//获取用户所选的变爻
		WheelView chgLine= (WheelView) findViewById(R.id.chgline);
		Intent intent=new Intent();
		// id 2 marks this screen as the sender. Request code 0 is the value onActivityResult
		// checks when actResult returns.
		intent.putExtra("id", 2);//Activity ID
		intent.putExtra("btu",(int)upperTrigram);  
		intent.putExtra("btd",(int)lowerTrigram);
		// The wheel was given numbers 1 to 6 in onCreate; its current item is sent as cline.
		intent.putExtra("cline",chgLine.getCurrentItem());
		//跳转到解卦页面
		intent.setClass(this, actResult.class);
		this.startActivityForResult(intent, 0);
	}

}
