package cydavio.Astronomy;

/**
 * Moments, in days from J2000.0 (dynamical time), when the Moon's apparent longitude less the Sun's
 * reaches a given angle; 0 is the new moon.
 */
public class LunarTerms {
	// Main periodic terms of the Moon's longitude, Meeus, Astronomical Algorithms, table 47.A:
	// multiples of D, M, M', F and the amplitude in 1e-6 degree.
	private static int[][] T={
		{0,0,1,0,6288774},{2,0,-1,0,1274027},{2,0,0,0,658314},{0,0,2,0,213618},
		{0,1,0,0,-185116},{0,0,0,2,-114332},{2,0,-2,0,58793},{2,-1,-1,0,57066},
		{2,0,1,0,53322},{2,-1,0,0,45758},{0,1,-1,0,-40923},{1,0,0,0,-34720},
		{0,1,1,0,-30383},{2,0,0,-2,15327},{0,0,1,2,-12528},{0,0,1,-2,10980},
		{4,0,-1,0,10675},{0,0,3,0,10034},{4,0,-2,0,8548},{2,1,-1,0,-7888},
		{2,1,0,0,-6766},{1,0,-1,0,-5163},{1,1,0,0,4987},{2,-1,1,0,4036},
		{2,0,2,0,3994},{4,0,0,0,3861},{2,0,-3,0,3665},{0,1,-2,0,-2689},
		{2,0,-1,2,-2602},{2,-1,-2,0,2390},{1,0,1,0,-2348},{2,-2,0,0,2236},
		{0,1,2,0,-2120},{0,2,0,0,-2069},{2,-2,-1,0,2048},{2,0,1,-2,-1773},
		{2,0,0,2,-1595},{4,-1,-1,0,1215},{0,0,2,2,-1110},{3,0,-1,0,-892},
		{2,1,1,0,-810},{4,-1,-2,0,759},{0,2,-1,0,-713},{2,2,-1,0,-700},
		{2,1,-2,0,691},{2,-1,0,-2,596},{4,0,1,0,549},{0,0,4,0,537},
		{4,-1,0,0,520},{1,0,-2,0,-487},{2,1,0,-2,-399},{0,0,2,-2,-381},
		{1,1,1,0,351},{3,0,-2,0,-340},{4,0,-3,0,330},{2,-1,2,0,327},
		{0,2,1,0,-323},{1,1,-1,0,299},{2,0,3,0,294}};

	/** The first moment at or after fromDays when the elongation in longitude is angle degrees. */
	public double angleFindTime(double fromDays,double angle) {
		double t=fromDays+SolarTerms.mod360(angle-elongation(fromDays))/12.1907;
		for(int i=0;i<50;i++){
			double d=SolarTerms.mod360(angle-elongation(t)+180)-180;
			t+=d/12.1907;
			if(Math.abs(d)<1e-7) break;
		}
		return t;
	}

	private static double elongation(double t) {
		double c=t/36525.0;
		double lp=218.3164477+c*(481267.88123421+c*(-0.0015786+c*(1/538841.0-c/65194000.0)));
		double d=Math.toRadians(297.8501921+c*(445267.1114034+c*(-0.0018819+c*(1/545868.0-c/113065000.0))));
		double m=Math.toRadians(357.5291092+c*(35999.0502909+c*(-0.0001536+c/24490000.0)));
		double mp=Math.toRadians(134.9633964+c*(477198.8675055+c*(0.0087414+c*(1/69699.0-c/14712000.0))));
		double f=Math.toRadians(93.272095+c*(483202.0175233+c*(-0.0036539+c*(-1/3526000.0+c/863310000.0))));
		double e=1-c*(0.002516+0.0000074*c);
		double sum=0;
		for(int[] k:T){
			double a=k[4]*Math.sin(k[0]*d+k[1]*m+k[2]*mp+k[3]*f);
			// Terms with the Sun's anomaly M shrink with the eccentricity of the Earth's orbit.
			if(k[1]!=0) a*=Math.abs(k[1])==1?e:e*e;
			sum+=a;
		}
		double a1=Math.toRadians(119.75+131.849*c);
		double a2=Math.toRadians(53.09+479264.29*c);
		sum+=3958*Math.sin(a1)+1962*Math.sin(Math.toRadians(lp)-f)+318*Math.sin(a2);
		return lp+sum/1e6+SolarTerms.nutation(t)-SolarTerms.apparentLongitude(t);
	}
}
