/*
 * Toggles the result screen's text-explanation section and switches the icon and label to the
 * folded or unfolded pair to match.
 */
package cydavio.PlumFlowerI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 文字卦象展开监听器
class LineToggleListener implements View.OnClickListener {
	final actResult activity;

	LineToggleListener(actResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinearLayout llLineExp = (LinearLayout) activity
				.findViewById(R.id.llLineExp);
		ImageView imgShowLine = (ImageView) activity
				.findViewById(R.id.imgShowLine);
		TextView tvLineShowAll = (TextView) activity
				.findViewById(R.id.tvLineShowAll);

		// Only VISIBLE counts as open. A section that is GONE or INVISIBLE is shown on the next
		// click.
		if (llLineExp.getVisibility() == View.VISIBLE) {
			llLineExp.setVisibility(View.GONE);
			imgShowLine.setImageResource(R.drawable.unfold);
			tvLineShowAll.setText(R.string.unfold);
		} else {
			llLineExp.setVisibility(View.VISIBLE);
			imgShowLine.setImageResource(R.drawable.folded);
			tvLineShowAll.setText(R.string.folded);
		}
	}
}
