package cydavio.PlumFlowerI;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * What the app is and its version.
 */
public class actAbout extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.about);
	}
}
