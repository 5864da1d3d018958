package cydavio.almanac;

import cydavio.myCalendar.SolarUtil;
import cydavio.myCalendar.LunarUtil;

import java.util.Calendar;

public class Fortune {
	/** Invalid marker, number of trigrams and number of lines. */
	private static byte INVALID = (byte) -1, MODULUS = (byte) 8, SLOT_COUNT = (byte) 6;
	/**
	 * Maps v into 1..m, not 0..m-1, so 9 becomes 1 and 0 or 16 becomes 8. The loops step once per
	 * m, so the cost grows with |v|.
	 */
	private int wrapValue(int v, int m) {
		if (m > 0) {
			for ( ; v > m; ) v -= m;
			for ( ; 0 >= v; ) v += m;
			return v;
		} else return (int) INVALID;
	}
	private Hexagram yearPillar, monthPillar, dayPillar, hourPillar, extraPillar;
	private byte[] flags = new byte[SLOT_COUNT];
	public boolean matchesToday() {
		Calendar calendar = Calendar.getInstance();
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar);
		int y = pillarsCalendar.getSolarYear(), m = lunarDate.getMonth() + 1, d = lunarDate.getDay() + 1, h = pillarsCalendar.getSolarTime();
		return matchesTriple(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	public boolean matchesTodayAt(double lng, String city) {
		Calendar calendar = Calendar.getInstance();
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar, lng, city, true);
		int y = pillarsCalendar.getSolarYear(), m = lunarDate.getMonth() + 1, d = lunarDate.getDay() + 1, h = pillarsCalendar.getSolarTime();
		return matchesTriple(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	public boolean matchesNumber(int num) {
		Calendar calendar = Calendar.getInstance();
		SolarUtil pillarsCalendar = new SolarUtil(calendar);
		int h = pillarsCalendar.getSolarTime();
		return matchesTriple(num, h % 12 + 1, num + h % 12 + 1);
	}
	public boolean matchesPair(int num1, int num2) {
		return matchesTriple(num1, num2, num1 + num2);
	}
	/** Wraps the numbers into trigram and line ranges and builds the hexagram with one moving line. */
	public boolean matchesTriple(int num1, int num2, int num3) {
		// After wrapping, num3 is always 1..6, so lines[num3 - 1] stays in range and exactly one
		// line is marked.
		num1 = wrapValue(num1, (int) MODULUS); num2 = wrapValue(num2, (int) MODULUS); num3 = wrapValue(num3, (int) SLOT_COUNT);
		Hexagram hexagram = new Hexagram((byte) num1, (byte) num2);
		byte[] lines = new byte[(int) SLOT_COUNT];
		lines[num3 - 1] = (byte) 1;
		return applyFlags(hexagram, lines);
	}
	public boolean matchesDateTime(int y, int m, int d, int h, int mi, int s, double lng, String city) {
		Calendar calendar = Calendar.getInstance();
		// m is 1-based here, and Calendar months are 0-based.
		calendar.set(y, m - 1, d, h, mi, s);
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar, lng, city, true);
		y = pillarsCalendar.getSolarYear(); m = lunarDate.getMonth() + 1; d = lunarDate.getDay() + 1; h = pillarsCalendar.getSolarTime();
		return matchesTriple(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	/**
	 * lines must hold at least six entries. A null hexagram returns false and leaves every pillar
	 * and flag as it was.
	 */
	public boolean applyFlags(Hexagram hexagram, byte[] lines) {
		if (null != hexagram) {
			for (int i = 0; i < SLOT_COUNT; i++)
				flags[i] = lines[i];
			// Line changes go to this rebuilt copy, not to the hexagram passed in.
			Hexagram mutated = new Hexagram(hexagram.getUpper().getNumber(), hexagram.getLower().getNumber()); 
			yearPillar = new Hexagram(hexagram.getUpper().getNumber(), hexagram.getLower().getNumber());
			monthPillar = mutated.getMutualHexagram();
			hourPillar = mutated.getOppositeHexagram();
			extraPillar = mutated.getReversedHexagram();
			// This must run after the month, hour and extra pillars are taken, or they would come
			// from the changed hexagram.
			for (int i = 0; i < SLOT_COUNT; i++)
				if (flags[i] == (byte) 1) mutated.changeLine((byte) (i + 1));
			dayPillar = new Hexagram(mutated.getUpper().getNumber(), mutated.getLower().getNumber());
			return true;
		} else return (int) INVALID == 0;
	}
	public boolean matchesNumbers(int[] numbers) {
		boolean isMatched = false;
		int count = numbers.length;
		if (count >= 4) {
			int upperNum = 0, lowerNum = 0;
			// An odd count gives the extra number to the lower half, so {1,2,3,4,5} gives upper 3
			// and lower 12.
			if (count % 2 == 0) { // if even numbers
				for (int i = 0; i < count / 2; i++) upperNum += numbers[i];
				for (int i = count / 2; i < count; i++) lowerNum += numbers[i];
			} else { // if odd numbers
				for (int i = 0; i < (count - 1) / 2; i++) upperNum += numbers[i];
				for (int i = (count - 1) / 2; i < count; i++) lowerNum += numbers[i];
			}
			isMatched = matchesTriple(upperNum, lowerNum, upperNum + lowerNum);
		} else if (count == 3) isMatched = checkTriple(numbers[0], numbers[1], numbers[2]);
		else if (count == 2) isMatched = matchesPair(numbers[0], numbers[1]);
		else if (count == 1) isMatched = matchesNumber(numbers[0]);
		// An empty array returns false and leaves the stored pillars untouched.
		return isMatched;
	}
	/**
	 * Pillar getters throw until a match has succeeded. Each returns a new Hexagram.
	 */
	public Hexagram getYearPillar() {
		return new Hexagram(yearPillar.getUpper().getNumber(), yearPillar.getLower().getNumber());
	}
	public boolean checkTriple(int i, int j, int k) {
		return matchesTriple(i, j, k);
	}
	public Hexagram getMonthPillar() {
		return new Hexagram(monthPillar.getUpper().getNumber(), monthPillar.getLower().getNumber());
	}
	public Hexagram getDayPillar() {
		return new Hexagram(dayPillar.getUpper().getNumber(), dayPillar.getLower().getNumber());
	}
	public Hexagram getHourPillar() {
		return new Hexagram(hourPillar.getUpper().getNumber(), hourPillar.getLower().getNumber());
	}
	public Hexagram getExtraPillar() {
		return new Hexagram(extraPillar.getUpper().getNumber(), extraPillar.getLower().getNumber());
	}
	/**
	 * Returns a copy. It is all zeros before the first match.
	 */
	public int[] getFlagValues() {
		int[] varFlags = new int[(int) SLOT_COUNT];
		for (int i = 0; i < (int) SLOT_COUNT; i++) varFlags[i] = (int) flags[i];
		return varFlags;
	}
	public Fortune() {}
}
