/*
 * Turns an instant into sexagenary indices (0 is 甲子) for year, month, day and two-hour period, a
 * month-general branch, mid numbers from 1 to 9 for each of these, and two destiny trigram
 * numbers. A constructor fixes the day-count origin with computeDay, then setSolar builds the
 * year's 24 solar-term instants with computeST and places the instant among them. Day and period
 * counts are shifted by a longitude offset and, optionally, an apparent-solar-time correction, and
 * setDayMid and setTimeMid read those counts afterwards.
 */
package cydavio.myCalendar;

import cydavio.Astronomy.ApparentSolarTime;
import cydavio.Astronomy.JulianDay;
import cydavio.Astronomy.SolarTerms;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SolarUtil {
	private static int J2000=2451545; 
	private static double solarYear=365.24218865740744;
	private static int offA=5;
	private static int UTC=1;
	private static String [] TENs={"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
	private static String [] TWEs={"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
	protected static String [] TrigramName={"坎","坤","震","巽","","乾","兌","艮","離"};

	private int year=-1;
	private int month=-1;
	private int day=-1;
	private int time=-1;
	private int monthGeneral=-1;
	
	private int yearMid=0;
	private int monthMid=0;
	private int dayMid=0;
	private int timeMid=0;

	private byte [] destinyTrigramNum=new byte [2];
	/**
	 * Slot i is when the sun reaches (i-5)*15 degrees near year Y, so even slots open the months
	 * and slot 2 (-45°) opens the year.
	 */
	private Date [] baseDate=new Date [24];
	private Date baseDay=new Date();
	
	/**
	 * 양력에 대한 년,주,월,일,시 정보를 담고 있는 클래스
	 * @param cal Calendar
	 */
	public SolarUtil(Calendar cal) {
		// computeDay must come first because the day and period counts subtract baseDay.
		computeDay();
		setSolar(cal);
	}
	
	/**
	 * 양력에 대한 년,주,월,일,시 정보를 담고 있는 클래스
	 * @param cal
	 * @param longititude 경도
	 * @param tzID ID 타임존
	 * @param atime 진태양시 보정 여부
	 */
	public SolarUtil(Calendar cal,double longititude,String tzID,boolean atime) {
		computeDay();
		setSolar(cal,longititude,tzID,atime);
	}
	
	/**
	 * 양력에 대한 년,주,월,일,시 정보를 담고 있는 클래스
	 * @param cal Calendar
	 * @param atime 진태양시 보정 여부
	 */
	public SolarUtil(Calendar cal,boolean atime) {
		computeDay();
		setSolar(cal,0,"",atime);
	}
	
	
	public void setSolar(Calendar cal) {
		// With longitude 0 the offset is minus the default zone's raw offset, e.g. -9 hours in a
		// UTC+9 zone.
		setSolar(cal,0,"",false);
	}
	public void setSolar(Calendar cal,double longitude,String tzID,boolean atime) {
		String tzId;
		if("".equals(tzID)) tzId=TimeZone.getDefault().getID();
		else tzId=tzID;
		TimeZone tz=TimeZone.getTimeZone(tzId);
		// Longitude minus the zone's meridian (raw-offset minutes / 4), times 4 minutes per degree
		// in ms; e.g. longitude 127 in UTC+9 gives (127-135)*240000 = -1,920,000 ms, 32 minutes.
		double offms=(longitude-tz.getRawOffset()/1000.0/60.0/4)*4*60*1000.0;
		this.setSolar(cal,(int) Math.floor(offms),tzID,atime);
	}

	private void setSolar(Calendar cal,long offset, String tzID, boolean atime) {
		Date dd=cal.getTime();
		Calendar calyear=Calendar.getInstance();
		String tzId="Europe/London";
		TimeZone tz=TimeZone.getTimeZone(tzId);
		calyear.setTime(dd);
		calyear.setTimeZone(tz);
		
		int Y=calyear.get(Calendar.YEAR);// get year number, don't use 'cal.get(Calendar.YEAR)' this way
		computeST(Y);
		
		// The year turns at the -45° term, not on Jan 1; e.g. 2024 after it gives (2024-1984) mod
		// 60 = 40, 甲辰, and before it 39.
		if(dd.getTime()>=baseDate[2].getTime()){
			this.year=mymod(Y-1984,60);// 立春
			this.yearMid=mymod2(2044-Y+1,9);
			this.destinyTrigramNum[0]=(byte)mymod2(1982-Y,9);
			this.destinyTrigramNum[1]=(byte)mymod2(Y-1985,9);
		}else{
			this.year=mymod(Y-1-1984,60);// 立春
			this.yearMid=mymod2(2044-Y+2,9);
			this.destinyTrigramNum[0]=(byte)mymod2(1982-Y+1,9);
			this.destinyTrigramNum[1]=(byte)mymod2(Y-1985-1,9);
		}

		int i=0;				
		// The first even slot still ahead gives the month; e.g. 2024 between slots 2 and 4 stops
		// at i=4, so (480+2) mod 60 = 2, 丙寅.
		for(;i<24;i=i+2)
			if(dd.getTime()<baseDate[i].getTime()){
				month=mymod((Y-1984)*12+i/2,60);
				this.monthMid=mymod2((2044-Y)*12-i/2+1,9);
				break;
			}
		if(dd.getTime()>=baseDate[22].getTime()){
			month=mymod((Y-1984)*12+12,60);
			this.monthMid=mymod2((2044-Y)*12-12+1,9);			
		}
		// tmp starts at 1 (丑) and drops by one for each odd slot passed: before slot 3 it gives 0
		// (子), before slot 5 it gives -1, wrapped to 11 (亥).
		int tmp=1;
		for(i=1;i<24;i=i+2){
			if(dd.getTime()<baseDate[i].getTime()){
				monthGeneral=mymod(tmp,12);
				break;
			}
			tmp--;
		}
		if(dd.getTime()>=baseDate[23].getTime()) monthGeneral=1;
						
		if(atime==true){
			double tday=
				(double)cal.get(Calendar.DAY_OF_MONTH)+
				(double)cal.get(Calendar.HOUR_OF_DAY)/24.0+
				(double)cal.get(Calendar.MINUTE)/60.0/24.0+
				(double)cal.get(Calendar.SECOND)/3600.0/24.0;
			ApparentSolarTime	ast=new ApparentSolarTime();	
			JulianDay JDay=new JulianDay();
			double juliandays=JDay.JD(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, tday);
			double timeoff=ast.computeOff(juliandays,tzID);
			offset=offset+Math.round(timeoff*24*60*60*1000.0);
		}
		
		// baseDay is at 23:00, so each day index turns over at 23:00 shifted by offset; floor
		// keeps earlier instants correct before mymod wraps.
		double dayterval=(dd.getTime()-baseDay.getTime()+offset)/1000.0/3600.0/24.0;
		day=mymod((int) Math.floor(dayterval),60);
		
		double timeterval=(dd.getTime()-baseDay.getTime()+offset)/1000.0/3600.0/2.0;
		time=mymod((int) Math.floor(timeterval),60);

		setDayMid(dd.getTime(), offset);
		setTimeMid(dd.getTime());
	}
	
	/**
	 * State 1 to 7 comes from which of the terms at slots 3, 7, 11, 15, 19 and 23 the shifted
	 * instant has passed; on the calendar date of the next boundary term, compared by month and
	 * day only, the whole day already counts as the next state.
	 */
	private void setDayMid(long datetime, long offset) {
		Date dd=new Date();
		dd.setTime(datetime+offset);
		Calendar cal=Calendar.getInstance();
		cal.setTime(dd);
		Calendar calyear=Calendar.getInstance();
		String tzId="Europe/London";
		TimeZone tz=TimeZone.getTimeZone(tzId);
		calyear.setTime(dd);
		calyear.setTimeZone(tz);
		byte state=0;
		
		if(dd.getTime()<baseDate[3].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[3]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=2;
			else state=1;
		}else if(dd.getTime()>=baseDate[3].getTime() && dd.getTime()<baseDate[7].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[7]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=3;
			else state=2;
		}else if(dd.getTime()>=baseDate[7].getTime() && dd.getTime()<baseDate[11].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[11]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=4;
			else state=3;		
		}else if(dd.getTime()>=baseDate[11].getTime() && dd.getTime()<baseDate[15].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[15]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=5;
			else state=4;
		}else if(dd.getTime()>=baseDate[15].getTime() && dd.getTime()<baseDate[19].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[19]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=6;
			else state=5;
		}else if(dd.getTime()>=baseDate[19].getTime() && dd.getTime()<baseDate[23].getTime()){
			Calendar caltmp=Calendar.getInstance();
			caltmp.setTime(baseDate[23]);
			if(caltmp.get(Calendar.MONTH)==cal.get(Calendar.MONTH) &&
					caltmp.get(Calendar.DATE)==cal.get(Calendar.DATE))
				state=7;
			else state=6;
		}else if(dd.getTime()>=baseDate[23].getTime()){
			state=7;
		}
		// States 1 to 3 and 7 count up from day, while states 4 to 6 count down through
		// 60-(day+1); e.g. state 4 with day 10 gives mymod2(53,9)=8.
		if(state==1) this.dayMid=mymod2(day+1,9); 
		else if(state==2) this.dayMid=mymod2(day+7,9);
		else if(state==3) this.dayMid=mymod2(day+4,9); 
		else if(state==4) this.dayMid=mymod2((60-(day+1))+4,9); 
		else if(state==5) this.dayMid=mymod2((60-(day+1))+7,9); 
		else if(state==6) this.dayMid=mymod2((60-(day+1))+1,9);
		else if(state==7) this.dayMid=mymod2(day+1,9);
	}
	
	/**
	 * From slot 11 (90°) to slot 23 (270°) timeMid counts down from 9, 3 or 6 chosen by dayE%3,
	 * otherwise up from 1, 7 or 4; e.g. dayE%3=0 and timeE=2 gives 3 outside and 7 inside.
	 */
	private void setTimeMid(long datetime) {
		Date dd=new Date();
		dd.setTime(datetime);
		
		int dayE=day%12;
		int timeE=time%12;
		
		if(dd.getTime()>=baseDate[11].getTime() && dd.getTime()<baseDate[23].getTime()){

			if(dd.getTime()>=baseDate[11].getTime() && dd.getTime()<baseDate[23].getTime()){
				if(dayE%3==0) this.timeMid=mymod2(9-timeE,9);
				if(dayE%3==2) this.timeMid=mymod2(3-timeE,9);
				if(dayE%3==1) this.timeMid=mymod2(6-timeE,9);
			}
		}else{
			if(dayE%3==0) this.timeMid=mymod2(timeE+1,9);
			if(dayE%3==2) this.timeMid=mymod2(timeE+7,9);
			if(dayE%3==1) this.timeMid=mymod2(timeE+4,9);
		}
	}
	
	private void computeST(int Y) {
		double jd=solarYear*(Y-2000);
		SolarTerms ST=new SolarTerms();
		JulianDay JD=new JulianDay();
		String tzId="Europe/London";
		TimeZone tz=TimeZone.getTimeZone(tzId);
		Calendar cal=Calendar.getInstance();
		cal.setTimeZone(tz);
		
		for(int i=0;i<24;i++){
			// Each angle is searched from a guess (i-5)*15.2 days away from jd, and the
			// J2000-based result is converted to a Date.
			double tmp=J2000+ST.angleFindTime(jd+(i-offA)*15.2, (i-offA)*15);
			JD.setFromJD(tmp,UTC);
			cal.setTime(JD.toDate());
			baseDate[i]=cal.getTime();
		}
	}
	
	private void computeDay() {
		Calendar calday= Calendar.getInstance();
		calday.set(1984,0,30,23,0,0);// 1984-01-30 23:00 (local), start of a 甲子 day and 甲子 hour
		calday.set(Calendar.MILLISECOND,0);
		baseDay=calday.getTime();
	}
				
	// mod, always return to positive part
	private int mymod(int num, int mode) {
		int tmp=num;
		while (tmp>=mode)tmp=tmp-mode;
		while (tmp<0)tmp=tmp+mode;
		return tmp;
	}
	
	// mod returning 1..mode, for the mid numbers
	private int mymod2(int num, int mode) {
		// The range is 1 to mode rather than 0 to mode-1: mymod2(18,9)=9 and mymod2(10,9)=1.
		int tmp=num;
		while (tmp>mode)tmp=tmp-mode;
		while (tmp<=0)tmp=tmp+mode;
		return tmp;
	}
	
	/**
	 * getSolarYear
	 * cyclical number, 0: 甲子 (1984)
	 * @return (int) year
	 */
	public int getSolarYear() {
		return this.year;
	}
	public int getSolarMonth() {
		return this.month;
	}
	public int getMonthGeneral() {
		return this.monthGeneral;
	}
	public int getSolarDay() {
		return this.day;
	}
	public int getSolarTime() {
		return this.time;
	}

	public String getSolarYearCol() {
		return TENs[year%10]+TWEs[year%12];
	}
	public String getSolarMonthCol() { 
		return TENs[month%10]+TWEs[month%12];
	}
	public String getMonthGeneralCol() {
		return TWEs[monthGeneral];
	}
	public String getSolarDayCol() {
		return TENs[day%10]+TWEs[day%12];
	}
	public String getSolarTimeCol() {
		return TENs[time%10]+TWEs[time%12];
	}
	
	public int getYearMid() {
		return this.yearMid;
	}
	public int getMonthMid() {
		return this.monthMid;
	}
	public int getDayMid() {
		return this.dayMid;
	}
	public int getTimeMid(){
		return this.timeMid;
	}
		
	/// get Calendar date of solar term
	public Date getSTtime(int i) { return baseDate[i]; }
	
	/**
	 * get destiny trigram number
	 * @param sex 남자: "男" or "男性" or "male" or "men" /  여자: "女" or "女性" or "female" or "women"
	 * @return trigram number, 0 if sex is not recognized
	 */
	public byte getTrigramNum(String sex) {
		int s=0;
		if(sex.equals("男") || sex.equals("男性") || sex.equals("male") || sex.equals("men"))
			s=2;
		if(sex.equals("女") || sex.equals("女性") || sex.equals("female") || sex.equals("women"))
			s=1;
		return this.getTrigramNum(s);
	}
	
	/**
	 * get destiny trigram number
	 * @param sex 남자: 2, 여자: 1
	 * @return trigram number, 0 if sex is not recognized
	 */
	public byte getTrigramNum(int sex) {
		byte b=0;
		// Code 1 reads the value computed from Y-1985 and code 2 the one from 1982-Y, both taken
		// one year back before the -45° term.
		if(sex==1) b=this.destinyTrigramNum[1];
		else if(sex==2) b=this.destinyTrigramNum[0];
		return b;
	}
}
