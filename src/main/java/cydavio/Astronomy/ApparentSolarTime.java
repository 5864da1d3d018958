package cydavio.Astronomy;

import java.util.TimeZone;

/**
 * Equation of time: apparent less mean solar time.
 */
public class ApparentSolarTime {
	private static double J2000=2451545.0;

	/**
	 * jd is the local civil time of zone tzID ("" for the default zone) as a Julian Day; the result
	 * is in days. Meeus, Astronomical Algorithms, ch. 28.
	 */
	public double computeOff(double jd,String tzID) {
		TimeZone tz="".equals(tzID)?TimeZone.getDefault():TimeZone.getTimeZone(tzID);
		// Local time to UT; Delta T is left out, a minute moves the result by well under a second.
		double t=jd-tz.getRawOffset()/86400000.0-J2000;
		double tau=t/365250.0;
		double l0=280.4664567+tau*(360007.6982779+tau*(0.03032028+tau*(1/49931.0-tau*(1/15300.0+tau/2000000.0))));
		double T=t/36525.0;
		double eps=Math.toRadians(23.4392911-T*(0.0130042+T*(0.00000016-0.000000504*T)));
		double lam=Math.toRadians(SolarTerms.apparentLongitude(t));
		double alpha=Math.toDegrees(Math.atan2(Math.cos(eps)*Math.sin(lam),Math.cos(lam)));
		double e=SolarTerms.mod360(l0-0.0057183-alpha+SolarTerms.nutation(t)*Math.cos(eps)+180)-180;
		return e/360.0;
	}
}
