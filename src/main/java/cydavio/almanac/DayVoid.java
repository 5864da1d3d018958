package cydavio.almanac;

/** The two void (空亡) branches of a sexagenary day, 0 = 甲子: the two the day's decade leaves out. */
public class DayVoid {
	private int dayIndex;
	public EarthlyBranch[] getVoidBranches() {
		// The decade starts on the 甲 day; its branch plus 10 and 11 are left out.
		int first = (dayIndex % 12 - dayIndex % 10 + 22) % 12;
		return new EarthlyBranch[] { new EarthlyBranch(first), new EarthlyBranch((first + 1) % 12) };
	}
	public DayVoid(int dayIndex) {
		this.dayIndex = dayIndex;
	}
}
