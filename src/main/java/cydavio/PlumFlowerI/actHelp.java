package cydavio.PlumFlowerI;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * How the ways of casting and the result screen are read.
 */
public class actHelp extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.help);
		findViewById(R.id.btnHelpClose).setOnClickListener(new HelpCloseListener(this));
	}
}
