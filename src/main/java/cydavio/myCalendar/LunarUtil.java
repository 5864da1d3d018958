package cydavio.myCalendar;

import cydavio.Astronomy.JulianDay;
import cydavio.Astronomy.LunarTerms;
import cydavio.Astronomy.SolarTerms;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Lunar cyclical year, month, day and leap flag for one instant, worked out from month starts
 * computed around the calendar year of the given Calendar.
 */
public class LunarUtil {
	private static int J2000=2451545; 
	private static double solarYear=365.24218865740744;
	private static int offA=5;
	private static int UTC=1;
	private static byte firstMonth=1;
	//Months are start from 1, not 0.
	//If you want the first month is January, the firstMonth=1;
	
	private Date [] baseDate=new Date [14];
	private byte totalMonths=12;
	private byte leapMonthSN=-1;
	private byte[] monthsSize=new byte[13];
	
	private byte YEAR=-1;
	private byte MONTH=-1;
	private byte DAY=-1;
	private boolean isleap=false;
	private byte monthSN=-1;// slot of the date's month in baseDate and monthsSize
	
	/**
	 * 음력에 대한 날짜 및 정보 클래스
	 * @param cal Calendar
	 */
	public LunarUtil(Calendar cal) {
		setLunar(cal,"");
	}
	public LunarUtil(Calendar cal,String tzid) {
		setLunar(cal,tzid);
	}
	private void setLunar(Calendar cal,String tzid) {
		Date dd=cal.getTime();
		int Y=cal.get(Calendar.YEAR);
		computeLun(Y,tzid);
		
		String tzID;
		if("".equals(tzid)) tzID=TimeZone.getDefault().getID();
		else tzID=tzid;
		TimeZone TZ=TimeZone.getTimeZone(tzID);
		// Raw offset only, so daylight saving is ignored when dates are cut into days.
		float tzhours=(float) (TZ.getRawOffset()/1000.0f/3600.0f);
		
		// A date before the first month start found for Y belongs to the previous set, so Y-1 is
		// computed instead.
		if(date2day(dd,tzhours)<date2day(baseDate[0],tzhours)){ Y--; computeLun(Y,tzid); }
		YEAR=(byte)mymod(Y-1984,60);
		if(date2day(dd,tzhours)<date2day(baseDate[firstMonth],tzhours)) {
			YEAR=(byte)mymod(Y-1-1984,60);
		}
		byte i=1;
		// The first month start later than the date closes its month; DAY counts whole days from
		// the start before it, so it begins at 0.
		for(;i<14;i++)
			if(date2day(dd,tzhours)>=date2day(baseDate[i],tzhours));
			else {
				MONTH=(byte)mymod(i-1-firstMonth,12);
				DAY=(byte)(date2day(dd,tzhours)-date2day(baseDate[i-1],tzhours));
				monthSN=(byte)(i-1);
				if(leapMonthSN==i-1) isleap=true;
				// From the leap month on, numbers drop by one, so the leap month repeats the
				// number of the month before it.
				if(leapMonthSN>=0 && leapMonthSN<=i-1) MONTH=(byte) (MONTH-1); 
				break;
			}
		
	}
	
	private void computeLun(int Y,String tzid) {
		leapMonthSN=-1; totalMonths=12;
		double jd=solarYear*(Y-2000)-50;// just a start point!!!
		LunarTerms LT=new LunarTerms();
		SolarTerms ST=new SolarTerms();
		JulianDay JD=new JulianDay();
		String tzId="Europe/London";
		TimeZone tz=TimeZone.getTimeZone(tzId);
		Calendar cal=Calendar.getInstance();
		cal.setTimeZone(tz);
		
		// angleFindTime results are days counted from J2000, which is why J2000 is added before
		// every setFromJD.
		double tmp=ST.angleFindTime(jd+(-1-offA)*15.2,(-1-offA)*15);
		double [] ltmp=new double[14];
		
		ltmp[0]=LT.angleFindTime(tmp+1,0);
		JD.setFromJD(ltmp[0]+J2000,UTC);
		cal.setTime(JD.toDate());
		baseDate[0]=cal.getTime();
		
		for(byte i=1;i<14;i++){
			// Searching from 25 days after the previous start is shorter than any month, so the
			// next start is found and none is skipped.
			ltmp[i]=LT.angleFindTime(ltmp[i-1]+25,0);
			JD.setFromJD(ltmp[i]+J2000,UTC);
			cal.setTime(JD.toDate());
			baseDate[i]=cal.getTime();
		}
		
		double [] midChi=new double[14];
		for(byte i=0;i<14;i++)
			midChi[i]=ST.angleFindTime(jd+i*30.4,i*30-90);
		
		String tzID;
		if("".equals(tzid)) tzID=TimeZone.getDefault().getID();
		else tzID=tzid;
		TimeZone TZ=TimeZone.getTimeZone(tzID);
		float tzhours=(float) (TZ.getRawOffset()/1000.0f/3600.0f);
		
		double [] A=new double [14];
		double [] B=new double [14];
		for(byte i=0;i<14;i++){
			// A and B are day numbers in the target zone, so the leap test compares local calendar
			// days.
			A[i]=JD.Dint_dec(midChi[i], tzhours, (byte)1);
			B[i]=JD.Dint_dec(ltmp[i], tzhours, (byte)1);
		}
	
		byte [] yn=new byte[13];
		yn[0]=1;
		yn[1]=2;
		yn[2]=3;
		yn[3]=4;
		yn[4]=5;
		yn[5]=6;
		yn[6]=7;
		yn[7]=8;
		yn[8]=9;
		yn[9]=10;
		yn[10]=11;
		
		byte i=0;
		// If the 13th month start is on or before the 12th term day, the year has 13 months; the
		// leap month is the first one whose start does not come after its term.
		if(B[12]<=A[12]){
			yn[12]=12;
			totalMonths=13;
			for(i=1;i<13;i++)
				if(B[i]<=A[i])break;
			leapMonthSN=(byte) (i-1);
		}
		//set leapMonthSN date (may be same with the month behind it)
		
		for(i=0;i<13;i++)
			if(B[i+1]-B[i]>29) monthsSize[i]=1;
			else monthsSize[i]=0;
	}
	
	/**
	 * Shift by the zone offset, then floor, so instants before 1970 also round down to the right
	 * day.
	 */
	private long date2day(Date dd,float tzhours) {
		return (long) Math.floor((dd.getTime()+tzhours*3600.0*1000.0)/1000.0/3600.0/24.0);
	}
	
	/**
	 * 60년 주기 순번 (1984년=0)
	 * @return (byte) cyclical
	 */
	public byte getCyclical() {
		return this.YEAR;
	}
	
	/**
	 * getLunarMonth
	 * 0~11
	 * @return (byte) month
	 */
	public byte getMonth() {
		return this.MONTH;
	}
	
	/**
	 * getLunarDay
	 * 0~29
	 * @return (byte) day
	 */
	public byte getDay() {
		return this.DAY;
	}
	
	public boolean getLeap() {
		return this.isleap;
	}
	
	/**
	 * get Month size
	 * 0:29day 1:30day
	 * @return (byte) monthsize
	 */
	public byte getMonthSize() {
		return monthsSize[this.monthSN];
	}
	
	/**
	 * how many months in this year
	 * @return (byte) totalMonth
	 */
	public byte howManyMonthInYear() {
		return totalMonths;
	}
	
	public Date [] getBaseDate() { return baseDate; }
	
	// mod, always return to positive part
	private int mymod(int num, int mode) {
		while(num>=mode)num-=mode;
		while(num<0)num+=mode;
		return num;
	}
	
}
