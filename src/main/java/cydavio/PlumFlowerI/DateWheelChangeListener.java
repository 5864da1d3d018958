/*
 * Keeps the day wheel's range in step with the chosen year and month: when scrolling ends on
 * either of those two wheels, the day wheel gets a new 1-based numeric adapter whose top value
 * comes from the dialog's daysInMonth.
 */
package cydavio.PlumFlowerI;

import cydavio.myWheel.NumericWheelAdapter;
import cydavio.myWheel.WheelScrollListener;
import cydavio.myWheel.WheelView;

// 年或月改变后重新设置日的范围
class DateWheelChangeListener implements WheelScrollListener {
    final actFlexibleDialog dialog;
    private final WheelView monthWheel;
    private final WheelView yearWheel;
    private final WheelView dayWheel;
    
    DateWheelChangeListener(actFlexibleDialog dialog, WheelView monthWheel, 
        WheelView yearWheel, WheelView dayWheel) {
        this.dialog = dialog;
        this.monthWheel = monthWheel;
        this.yearWheel = yearWheel;
        this.dayWheel = dayWheel;
    }
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getId() == monthWheel.getId() || wheel.getId() == yearWheel.getId()) {
			// Year index 0 stands for 1864, so index 160 asks about 2024; the month index is
			// passed unchanged. A scroll that ends on the day wheel, or on any other wheel, leaves
			// the adapter alone.
			dayWheel.setAdapter(new NumericWheelAdapter(1, dialog.daysInMonth(yearWheel.getCurrentItem() + 1864,
					monthWheel.getCurrentItem())));
		}
	}
}
