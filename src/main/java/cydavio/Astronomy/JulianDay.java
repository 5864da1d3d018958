package cydavio.Astronomy;

import java.util.Date;

/**
 * Julian Day of a Gregorian date and back to a Date. Values in days from J2000.0 or JD are taken as
 * dynamical time when flag is 1, and Delta T is taken off to reach UTC.
 */
public class JulianDay {
	private static double J2000=2451545.0;
	private static double UNIX_EPOCH=2440587.5;
	private double jd;

	/** Meeus, Astronomical Algorithms, ch. 7; month 1-12, day with its fraction. */
	public double JD(int year,int month,double day) {
		if(month<=2){ year--; month+=12; }
		int a=(int) Math.floor(year/100.0);
		int b=2-a+(int) Math.floor(a/4.0);
		return Math.floor(365.25*(year+4716))+Math.floor(30.6001*(month+1))+day+b-1524.5;
	}

	public void setFromJD(double jd,int flag) {
		if(flag==1) jd-=deltaT(jd)/86400.0;
		this.jd=jd;
	}

	public Date toDate() {
		return new Date(Math.round((jd-UNIX_EPOCH)*86400000.0));
	}

	/** Whole day number, counted from 2000-01-01, of an instant given in days from J2000.0, in a zone tzHours from UTC. */
	public double Dint_dec(double days,float tzHours,byte flag) {
		if(flag==1) days-=deltaT(days+J2000)/86400.0;
		return Math.floor(days+0.5+tzHours/24.0);
	}

	/** TT-UT in seconds, polynomials of Espenak and Meeus; outside 1900-2150 their long-term parabola. */
	private static double deltaT(double jd) {
		double y=2000+(jd-J2000)/365.2425;
		double t;
		if(y<1900 || y>=2150){ t=(y-1820)/100; return -20+32*t*t; }
		if(y<1920){ t=y-1900; return -2.79+t*(1.494119+t*(-0.0598939+t*(0.0061966-0.000197*t))); }
		if(y<1941){ t=y-1920; return 21.20+t*(0.84493+t*(-0.076100+0.0020936*t)); }
		if(y<1961){ t=y-1950; return 29.07+0.407*t-t*t/233+t*t*t/2547; }
		if(y<1986){ t=y-1975; return 45.45+1.067*t-t*t/260-t*t*t/718; }
		if(y<2005){ t=y-2000; return 63.86+t*(0.3345+t*(-0.060374+t*(0.0017275+t*(0.000651814+0.00002373599*t)))); }
		if(y<2050){ t=y-2000; return 62.92+t*(0.32217+0.005589*t); }
		t=(y-1820)/100;
		return -20+32*t*t-0.5628*(2150-y);
	}
}
