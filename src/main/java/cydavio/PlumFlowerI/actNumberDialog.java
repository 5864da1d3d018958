/*
 * Reads one positive number and hands it to actResult. onNumberOK checks the text, then starts
 * actResult for request 0 with id 1 and the number. When that screen answers with OK or 1,
 * onActivityResult closes this dialog and passes RESULT_OK on. onCloseNumber closes without
 * casting, and each lifecycle hook calls the same net.youmi object after its superclass step.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import net.youmi.android.a_2;

/**
 * Takes one whole number above 0, then opens actResult, which casts from its digits.
 */
public class actNumberDialog extends Activity {
	String adSwitch = "0";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 接收对话框返回信息
		if (requestCode == 0 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
		} else if (requestCode == 0 && resultCode == 1) {
			// Code 1 also sends RESULT_OK and rereads adswitch with "0" as the fallback. Only "1"
			// passes the listener on before finishing.
			this.setResult(RESULT_OK);
			adSwitch = a_2.a(this).a("adswitch", "0");
			if (adSwitch.equals("1"))
				net.youmi.android.j.c.b.a(this).a(this, new NumberDialogAdListener(this));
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

	public void onCloseNumber(View view) {// 处理关闭按钮事件
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.numberdialog);
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new NumberDialogCallback(this));
	}

	public void onNumberOK(View view) {// 用一个数起卦
		// The text is trimmed, so " 0042 " parses to 42; blank input gets tips14 instead.
		String text = ((EditText) findViewById(R.id.edtNumber)).getText().toString().trim();
		// num stays 0 when parsing fails, so letters or a number beyond Long.MAX_VALUE get the
		// same tips13 message as 0 or a negative.
		long num = 0;
		if (text.equals("")) {
			Toast.makeText(getApplicationContext(), R.string.tips14, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			num = Long.parseLong(text);
		} catch (NumberFormatException e) {
		}
		if (num <= 0) {
			Toast.makeText(getApplicationContext(), R.string.tips13, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		// id 1 casts from the digits of "num".
		intent.putExtra("id", 1);
		intent.putExtra("num", num);
		intent.setClass(this, actResult.class);
		// Request code 0 is the one onActivityResult waits for.
		this.startActivityForResult(intent, 0);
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
