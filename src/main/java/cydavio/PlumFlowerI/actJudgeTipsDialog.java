package cydavio.PlumFlowerI;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows the tip for a judgement status: 11-15 when the substance is strong in the month, 21-25 when
 * it is weak; the last digit less one is the relation of substance to function.
 */
public class actJudgeTipsDialog extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.judgetips);
		byte status = getIntent().getByteExtra("status", (byte) 11);
		String[] tips = getResources().getStringArray(R.array.judgetips);
		((TextView) findViewById(R.id.tvJudgeTips)).setText(tips[(status / 10 - 1) * 5 + status % 10 - 1]);
		findViewById(R.id.btnJudgeTipsClose).setOnClickListener(new JudgeTipsCloseListener(this));
	}
}
