package cydavio.almanac;

import cydavio.myCalendar.SolarUtil;
import cydavio.myCalendar.LunarUtil;

import java.util.Calendar;

public class Fortune {
	/** Invalid marker, number of trigrams and number of lines. */
	private static byte INVALID = (byte) -1, TRIGRAM_COUNT = (byte) 8, LINE_COUNT = (byte) 6;
	/**
	 * Maps v into 1..m, not 0..m-1, so 9 becomes 1 and 0 or 16 becomes 8. The loops step once per
	 * m, so the cost grows with |v|.
	 */
	private int wrapValue(int v, int m) {
		if (m > 0) {
			for ( ; v > m; ) v -= m;
			for ( ; 0 >= v; ) v += m;
			return v;
		} else return INVALID;
	}
	private Hexagram baseHexagram, mutualHexagram, changedHexagram, oppositeHexagram, reversedHexagram;
	private byte[] changingLines = new byte[LINE_COUNT];
	public boolean castByTime() {
		Calendar calendar = Calendar.getInstance();
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar);
		int y = pillarsCalendar.getSolarYear(), m = lunarDate.getMonth() + 1, d = lunarDate.getDay() + 1, h = pillarsCalendar.getSolarTime();
		return cast(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	public boolean castByTimeAt(double lng, String city) {
		Calendar calendar = Calendar.getInstance();
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar, lng, city, true);
		int y = pillarsCalendar.getSolarYear(), m = lunarDate.getMonth() + 1, d = lunarDate.getDay() + 1, h = pillarsCalendar.getSolarTime();
		return cast(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	public boolean castByNumber(int num) {
		Calendar calendar = Calendar.getInstance();
		SolarUtil pillarsCalendar = new SolarUtil(calendar);
		int h = pillarsCalendar.getSolarTime();
		return cast(num, h % 12 + 1, num + h % 12 + 1);
	}
	public boolean castByTwoNumbers(int num1, int num2) {
		return cast(num1, num2, num1 + num2);
	}
	/** Wraps the numbers into trigram and line ranges and builds the hexagram with one moving line. */
	public boolean cast(int num1, int num2, int num3) {
		// After wrapping, num3 is always 1..6, so lines[num3 - 1] stays in range and exactly one
		// line is marked.
		num1 = wrapValue(num1, TRIGRAM_COUNT); num2 = wrapValue(num2, TRIGRAM_COUNT); num3 = wrapValue(num3, LINE_COUNT);
		Hexagram hexagram = new Hexagram((byte) num1, (byte) num2);
		byte[] lines = new byte[LINE_COUNT];
		lines[num3 - 1] = (byte) 1;
		return setHexagram(hexagram, lines);
	}
	public boolean castByDateTime(int y, int m, int d, int h, int mi, int s, double lng, String city) {
		Calendar calendar = Calendar.getInstance();
		// m is 1-based here, and Calendar months are 0-based.
		calendar.set(y, m - 1, d, h, mi, s);
		LunarUtil lunarDate = new LunarUtil(calendar);
		SolarUtil pillarsCalendar = new SolarUtil(calendar, lng, city, true);
		y = pillarsCalendar.getSolarYear(); m = lunarDate.getMonth() + 1; d = lunarDate.getDay() + 1; h = pillarsCalendar.getSolarTime();
		return cast(y % 12 + 1 + m + d, y % 12 + 1 + m + d + h % 12 + 1, y % 12 + 1 + m + d + h % 12 + 1);
	}
	/**
	 * lines must hold at least six entries. A null hexagram returns false and leaves every hexagram
	 * and changing line as it was.
	 */
	public boolean setHexagram(Hexagram hexagram, byte[] lines) {
		if (null != hexagram) {
			for (int i = 0; i < LINE_COUNT; i++)
				changingLines[i] = lines[i];
			// Line changes go to this rebuilt copy, not to the hexagram passed in.
			Hexagram mutated = new Hexagram(hexagram.getUpper().getEarlierNumber(), hexagram.getLower().getEarlierNumber()); 
			baseHexagram = new Hexagram(hexagram.getUpper().getEarlierNumber(), hexagram.getLower().getEarlierNumber());
			mutualHexagram = mutated.getMutualHexagram();
			oppositeHexagram = mutated.getOppositeHexagram();
			reversedHexagram = mutated.getReversedHexagram();
			// This must run after the mutual, opposite and reversed hexagrams are taken, or they
			// would come from the changed hexagram.
			for (int i = 0; i < LINE_COUNT; i++)
				if (changingLines[i] == (byte) 1) mutated.changeLine((byte) (i + 1));
			changedHexagram = new Hexagram(mutated.getUpper().getEarlierNumber(), mutated.getLower().getEarlierNumber());
			return true;
		} else return false;
	}
	public boolean castByNumbers(int[] numbers) {
		boolean isCast = false;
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
			isCast = cast(upperNum, lowerNum, upperNum + lowerNum);
		} else if (count == 3) isCast = cast(numbers[0], numbers[1], numbers[2]);
		else if (count == 2) isCast = castByTwoNumbers(numbers[0], numbers[1]);
		else if (count == 1) isCast = castByNumber(numbers[0]);
		// An empty array returns false and leaves the stored hexagrams untouched.
		return isCast;
	}
	/**
	 * Hexagram getters throw until a cast has succeeded. Each returns a new Hexagram.
	 */
	public Hexagram getBaseHexagram() {
		return new Hexagram(baseHexagram.getUpper().getEarlierNumber(), baseHexagram.getLower().getEarlierNumber());
	}
	public Hexagram getMutualHexagram() {
		return new Hexagram(mutualHexagram.getUpper().getEarlierNumber(), mutualHexagram.getLower().getEarlierNumber());
	}
	public Hexagram getChangedHexagram() {
		return new Hexagram(changedHexagram.getUpper().getEarlierNumber(), changedHexagram.getLower().getEarlierNumber());
	}
	public Hexagram getOppositeHexagram() {
		return new Hexagram(oppositeHexagram.getUpper().getEarlierNumber(), oppositeHexagram.getLower().getEarlierNumber());
	}
	public Hexagram getReversedHexagram() {
		return new Hexagram(reversedHexagram.getUpper().getEarlierNumber(), reversedHexagram.getLower().getEarlierNumber());
	}
	/**
	 * Returns a copy. It is all zeros before the first cast.
	 */
	public int[] getChangingLines() {
		int[] lines = new int[LINE_COUNT];
		for (int i = 0; i < LINE_COUNT; i++) lines[i] = changingLines[i];
		return lines;
	}
	public Fortune() {}
}
