/*
 * Computes, once in the constructor, fifteen new-moon instants around year Y, whether the year has
 * thirteen months, which slot is leap, and whether each month has 29 or 30 days; the getters
 * return the stored arrays. Local day numbers use only the zone's raw offset, so daylight saving
 * is ignored.
 */
package cydavio.myCalendar;

import cydavio.Astronomy.JulianDay;
import cydavio.Astronomy.LunarTerms;
import cydavio.Astronomy.SolarTerms;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LunarYearInfo {
	private static int J2000=2451545; 
	private static double solarYear=365.24218865740744; 
	private static int UTC=1;

	/**
	 * Slot 1 is the lunar angle-0 instant searched from one day after the -90° solar instant, slot
	 * 0 is one searched from 50 days earlier, and each later slot is searched from 25 days past
	 * the one before.
	 */
	private Date [] baseDate=new Date [15];
	private byte totalMonths=12;
	private byte leapMonthSN=-1;
	private byte[] monthsSize=new byte[14];
	private String tzID;
	
	public LunarYearInfo(int year, String tzid) {
		if(tzid.equals("")) tzID=TimeZone.getDefault().getID();
		else tzID=tzid;
		computeLun(year);
	}
	
	private void computeLun(int Y) {
		double jd=solarYear*(Y-2000)-50;// just a start point!!!
		LunarTerms LT=new LunarTerms();
		SolarTerms ST=new SolarTerms();
		JulianDay JD=new JulianDay();
		String tzId="Europe/London";
		TimeZone tz=TimeZone.getTimeZone(tzId);
		Calendar cal=Calendar.getInstance();
		cal.setTimeZone(tz);
		
		double tmp=ST.angleFindTime(jd,-90);
		double [] ltmp=new double[15];
		
		ltmp[1]=LT.angleFindTime(tmp+1,0);
		JD.setFromJD(ltmp[1]+J2000,UTC);
		cal.setTime(JD.toDate());
		baseDate[1]=cal.getTime();
		ltmp[0]=LT.angleFindTime(ltmp[1]-50,0);
		JD.setFromJD(ltmp[0]+J2000,UTC);
		cal.setTime(JD.toDate());
		baseDate[0]=cal.getTime();
		
		for(byte i=2;i<15;i++){
			ltmp[i]=LT.angleFindTime(ltmp[i-1]+25,0);
			JD.setFromJD(ltmp[i]+J2000,UTC);
			cal.setTime(JD.toDate());
			baseDate[i]=cal.getTime();
		}
		
		double [] midChi=new double[15];
		for(byte i=0;i<14;i++)
			midChi[i]=ST.angleFindTime(jd+i*30.4,i*30-90);
			
		TimeZone TZ=TimeZone.getTimeZone(tzID);
		float tzhours=(float) (TZ.getRawOffset()/1000.0f/3600.0f);
		
		double [] A=new double [14];
		double [] B=new double [14];		
		for(byte i=0;i<14;i++){
			A[i]=JD.Dint_dec(midChi[i], tzhours, (byte)1);
			// B[i] belongs to baseDate[i+1], so each A[i], the day of solar angle i*30-90, is
			// paired with the month opening at that slot.
			B[i]=JD.Dint_dec(ltmp[i+1], tzhours, (byte)1);
		}
	
		byte [] yn=new byte[14];
		for(byte i=1;i<12;i++) yn[i]=i;
		byte i=0;
		// The year has thirteen months when B[12] falls on or before A[12]; the first i from 1
		// with B[i]<=A[i] picks the leap month, and adding 1 maps it back to a baseDate slot, e.g.
		// i=5 gives 6.
		if(B[12]<=A[12]){
			yn[13]=12;
			totalMonths=13;
			for(i=1;i<13;i++)
				if(B[i]<=A[i])break;
			leapMonthSN=(byte) (i-1+1);
			for(;i<13;i++)yn[i-1]--;
		}
		//set leapMonthSN date (may be same with the month behind it)
		
		for(i=0;i<13;i++)
			if(B[i+1]-B[i]>29) monthsSize[i]=1;
			else monthsSize[i]=0;
		
	}
	
	/// get modified Calendar date array of Lunar year base 
	public Date [] getBaseDate() { return baseDate; }	
	
	public byte howManyMonthInYear() {
		return totalMonths;
	}
	public byte getLeapSN() {
		return leapMonthSN;
	}
	public byte [] getMonthSize() {
		return monthsSize;
	}
	public int [] [] getBaseDateArr() {
		TimeZone TZ=TimeZone.getTimeZone(tzID);
		
		int [][] res=new int [15][4];
		Calendar cal=Calendar.getInstance();
		cal.setTimeZone(TZ);
		for(byte i=0;i<15;i++){
			cal.setTime(baseDate[i]);
			res[i][0]=cal.get(Calendar.YEAR);
			res[i][1]=cal.get(Calendar.MONTH);
			res[i][2]=cal.get(Calendar.DATE);
			res[i][3]=cal.get(Calendar.DAY_OF_YEAR);
		}
		return res;
	}
	
}
