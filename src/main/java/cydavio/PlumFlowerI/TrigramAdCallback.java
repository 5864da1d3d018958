/*
 * Implements the one-letter callback interface for the trigram dialog. Success, click and close
 * events are only logged. A failure is logged, and codes 0 to 4 are also shown to the user as a
 * short toast on that dialog.
 */
package cydavio.PlumFlowerI;

import android.util.Log;
import android.widget.Toast;

class TrigramAdCallback implements
		net.youmi.android.j.c.a {
	final actTrigramDialog dialog;
	
	TrigramAdCallback(actTrigramDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void a() {
		Log.d("", "展示成功");
	}

	@Override
	public void a(int code) {
		Log.d("", "展示失败");
		// Codes outside 0 to 4 reach default, so the user sees nothing and only the failure log
		// line is written.
		switch (code) {
		case 0:
			Toast.makeText(dialog, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(dialog, "暂无广告", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Log.e("", "资源还没准备好");
			Toast.makeText(dialog, "请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Log.e("", "展示间隔限制");
			Toast.makeText(dialog, "请勿频繁展示", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Log.e("", "控件处在不可见状态");
			Toast.makeText(dialog, "请设置插屏为可见状态", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void a(boolean isWebAd) {
		Log.d("", "被点击");
		Log.i("", String.format("是否是网页广告？%s", isWebAd ? "是" : "不是"));
	}

	@Override
	public void b() {
		Log.d("", "被关闭");
	}
}
