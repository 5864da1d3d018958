/*
 * Submit handler for the date-and-place dialog. It reads the five wheels into intent extras, turns
 * the UTC label into a time zone ID, parses the longitude, saves it to preferences and starts
 * actResult. The offset must pass UtcRangeChecker before the longitude is read. A bad offset shows
 * tips12, a bad longitude shows tips15, and in either case the next screen is not started.
 */
package cydavio.PlumFlowerI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cydavio.myWheel.WheelView;

import java.util.TimeZone;

// 起卦
class FlexibleSubmitListener implements View.OnClickListener {
    final actFlexibleDialog dialog;
    
    FlexibleSubmitListener(actFlexibleDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public void onClick(View v) {
        dialog.context.getSharedPreferences("PFIF", 0).getInt("CHEE", 0);

        WheelView yearWheel = (WheelView) dialog.findViewById(R.id.flexYear);
        WheelView monthWheel = (WheelView) dialog.findViewById(R.id.flexMonth);
        WheelView dayWheel = (WheelView) dialog.findViewById(R.id.flexDay);
        WheelView hourWheel = (WheelView) dialog.findViewById(R.id.flexHour);
        WheelView minuteWheel = (WheelView) dialog.findViewById(R.id.flexMinute);
       
    
        Intent intent = new Intent();
        intent.putExtra("id", -1);
        // Wheel indices are offsets. Year index 0 is 1864, month and day are shifted to start at
        // 1, and hour and minute are sent as they are.
        intent.putExtra("YEA", yearWheel.getCurrentItem() + 1864);
        intent.putExtra("MON", monthWheel.getCurrentItem() + 1);
        intent.putExtra("DAY", dayWheel.getCurrentItem() + 1);
        intent.putExtra("HOU", hourWheel.getCurrentItem());
        intent.putExtra("MIN", minuteWheel.getCurrentItem());
        
        EditText edtLong = (EditText) dialog.findViewById(R.id.edtLong);
        // The label reads like "UTC+4.5" (see UtcSeekBarListener). Dropping the first three
        // characters leaves "+4.5", which parseFloat accepts along with its sign.
        float UtcValue = Float.parseFloat(((TextView) dialog.findViewById(R.id.tvUTC)).getText().toString().trim()
            .substring(3));
        // Converts the offset to milliseconds: 4.5 hours gives 16200000. The first zone ID with
        // that raw offset is later sent as TZ.
        String[] arrayOfTimezones = TimeZone.getAvailableIDs((int)(UtcValue * 3600.0f * 1000.0f));
        if (UtcRangeChecker.isValidOffset(UtcValue)) {
            double longitude;
            try {
                longitude = Double.parseDouble(edtLong.getText().toString().trim());
            } catch (NumberFormatException e) {// a blank or unfinished longitude
                Toast.makeText(dialog.getApplicationContext(), R.string.tips15, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("TZ", arrayOfTimezones[0]);
            intent.putExtra("LG", longitude);
            // commit() writes synchronously, so the saved longitude is stored before actResult
            // starts.
            SharedPreferences.Editor editor = dialog.context.getSharedPreferences("PlumFlowerI", 0).edit();
            editor.putFloat("LONGITUDE", (float) longitude);
            editor.commit();
            intent.setClass(dialog, actResult.class);
            dialog.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(dialog.getApplicationContext(), R.string.tips12, Toast.LENGTH_SHORT).show(); 
        }
	}
}
