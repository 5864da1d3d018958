/*
 * Gathers a list of whole numbers on one screen and hands them on for casting. onCreate wires the
 * backspace, add, submit and close buttons to listener objects. Those listeners share this
 * activity's numberEdit, sequence, sequenceText and preButton fields, and joinSequence gives the
 * list in text form. When the started screen answers request 0, onActivityResult closes this one.
 * Each lifecycle hook calls into the same net.youmi object after its superclass step.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import net.youmi.android.a_2;

/**
 * Collects a sequence of whole numbers, then opens actResult, which casts from them.
 */
public class actFlexNumDialog extends Activity {
	String adSwitch = "0";
	EditText numberEdit;
	ArrayList<Integer> sequence = new ArrayList<Integer>();
	TextView sequenceText;
	Button preButton;

	/** The numbers joined by " - ", as actResult splits them. */
	String joinSequence() {
		// A list of 3, 15 and 7 gives "3 - 15 - 7"; an empty list gives "".
		return TextUtils.join(" - ", sequence);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 接收对话框返回信息
		// Either answer sets RESULT_OK before finishing. Code 1 also rereads adswitch with "0" as
		// the fallback, and only "1" leads to the callback call.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
		} else if (requestCode == 0 && resultCode == 1) {
			this.setResult(RESULT_OK);
			adSwitch = a_2.a(this).a("adswitch", "0");
			if (adSwitch.equals("1"))
				net.youmi.android.j.c.b.a(this).a(this, new FlexNumAdCallback(this));
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// When a() is true, b() takes the back press and the screen stays open.
		if (net.youmi.android.j.c.b.a(this).a()) {
			net.youmi.android.j.c.b.a(this).b();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.flexnumdialog);
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new FlexNumAdStringListener(this));
		numberEdit = (EditText) findViewById(R.id.edtFlexNum);
		sequenceText = (TextView) findViewById(R.id.tvSequence);
		preButton = (Button) findViewById(R.id.btnFlexPre);
		// Disabled at first because the list starts empty.
		preButton.setEnabled(false);
		preButton.setOnClickListener(new FlexNumBackspaceListener(this));
		findViewById(R.id.btnFlexAdd).setOnClickListener(new FlexNumAddListener(this));
		findViewById(R.id.btnFlexSubmit).setOnClickListener(new FlexNumSubmitListener(this));
		findViewById(R.id.btnFlexClose).setOnClickListener(new FlexNumCloseListener(this));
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
