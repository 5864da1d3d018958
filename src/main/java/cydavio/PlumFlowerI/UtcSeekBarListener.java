/*
 * Shows the seek bar's value on the tvUTC label as a UTC offset in half-hour steps;
 * FlexibleSubmitListener later parses that label back.
 */
package cydavio.PlumFlowerI;

import android.widget.SeekBar;
import android.widget.TextView;

// 时区调节
class UtcSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final actFlexibleDialog dialog;
    
    UtcSeekBarListener(actFlexibleDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    TextView tvUtc = (TextView) dialog.findViewById(R.id.tvUTC);
	    // Progress 24 means zero. Progress 33 gives "UTC+4.5", 24 gives "UTC+0.0" and 10 gives
	    // "UTC-7.0". Negative values keep their own minus sign, so only non-negative ones get a
	    // "+".
	    String str = (progress - 24) / 2.0 + "";
	    tvUtc.setText("UTC" + (progress - 24 >= 0 ? "+" + str : str));
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
