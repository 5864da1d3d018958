/*
 * Start screen that sends each button to another screen. onCreate binds the number, flexible,
 * sequence, records and about buttons to listener objects. It also builds a PopupWindow around a
 * ListView fed by MenuAdapter, and passes an AdCallback to the net.youmi object when adSwitch is
 * "1". onTimeCast, onTrigramCast and onMenu each take the pressed View. Back either goes to that
 * object's b() or asks before exiting.
 */
package cydavio.PlumFlowerI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.youmi.android.a_2;

/**
 * The start screen: one entry per way of casting, the records, about and the popup menu.
 */
public class actMain extends Activity {
	String adSwitch = "0";
	PopupWindow popupMenu;

	@Override
	public void onBackPressed() {
		// When a() is true, its b() takes the back press. Otherwise a dialog asks for
		// confirmation, and cancel only closes the dialog because it has no listener.
		if (net.youmi.android.j.c.b.a(this).a()) {
			net.youmi.android.j.c.b.a(this).b();
		} else
			new AlertDialog.Builder(this).setMessage(R.string.label9).setPositiveButton(R.string.confirm, new ExitAppListener(this)).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.main);
		adSwitch = getResources().getString(R.string.mykey);
		a_2.a(this).a("adswitch", new MainAdStringListener(this));
		findViewById(R.id.btnNumber).setOnClickListener(new NumberDialogClickListener(this));
		findViewById(R.id.btnFlexible).setOnClickListener(new FlexibleDialogClickListener(this));
		findViewById(R.id.btnFlexNum).setOnClickListener(new FlexNumDialogClickListener(this));
		findViewById(R.id.btnRecords).setOnClickListener(new RecordListClickListener(this));
		findViewById(R.id.btnAbout).setOnClickListener(new AboutClickListener(this));
		//弹出式菜单
		View layoutPopupMenu = LayoutInflater.from(this).inflate(R.layout.recpopmenu, null);
		popupMenu = new PopupWindow(layoutPopupMenu, getResources().getDimensionPixelSize(R.dimen.popmenu_width), LayoutParams.WRAP_CONTENT);
		((ListView) layoutPopupMenu.findViewById(R.id.listView)).setAdapter(new MenuAdapter(this, this));
		// PopupWindow dismisses on an outside touch or the back key only when it has a background.
		// Being focusable lets it receive those keys.
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.setFocusable(true);
		popupMenu.setOutsideTouchable(true);
		// At this point adSwitch holds the mykey resource read above.
		if (adSwitch.equals("1"))
			net.youmi.android.j.c.b.a(this).a(this, new AdCallback(this));
	}

	public void onTimeCast(View view) {// 以当前时间起卦
		Intent intent = new Intent();
		// With id 0, actResult casts from the current time.
		intent.putExtra("id", 0);
		intent.setClass(this, actResult.class);
		startActivity(intent);
	}

	public void onTrigramCast(View view) {// 选择上下卦起卦
		Intent intent = new Intent();
		intent.setClass(this, actTrigramDialog.class);
		startActivity(intent);
	}

	public void onMenu(View view) {// 显示弹出式菜单
		popupMenu.showAsDropDown(view);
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
