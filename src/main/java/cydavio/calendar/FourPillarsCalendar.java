package cydavio.calendar;

import cydavio.myCalendar.SolarUtil;

import java.util.Calendar;

/**
 * SolarUtil under the names Fortune and actResult use.
 */
public class FourPillarsCalendar extends SolarUtil {
	public FourPillarsCalendar(Calendar cal) {
		super(cal);
	}
	public FourPillarsCalendar(Calendar cal,double longitude,String tzID,boolean atime) {
		super(cal,longitude,tzID,atime);
	}
	public FourPillarsCalendar(Calendar cal,boolean atime) {
		super(cal,atime);
	}

	public int getYearIndex() { return getSolarYear(); }
	public int getDayIndex() { return getSolarDay(); }
	public int getHourIndex() { return getSolarTime(); }
	public String getYearGanZhi() { return getSolarYearCol(); }
	public String getMonthGanZhi() { return getSolarMonthCol(); }
	public String getDayGanZhi() { return getSolarDayCol(); }
	public String getHourGanZhi() { return getSolarTimeCol(); }
}
