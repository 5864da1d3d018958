package cydavio.calendar;

import cydavio.myCalendar.LunarUtil;

import java.util.Calendar;

/**
 * LunarUtil under the names Fortune uses.
 */
public class LunarDate extends LunarUtil {
	public LunarDate(Calendar cal) {
		super(cal);
	}

	public int getMonthIndex() { return getMonth(); }
	public int getDayIndex() { return getDay(); }
}
