package cydavio.almanac;

/** An earthly branch, 0 = 子 to 11 = 亥. */
public class EarthlyBranch {
	private static String NAMES = "子丑寅卯辰巳午未申酉戌亥";
	private int index;
	public String getName() {
		return NAMES.substring(index, index + 1);
	}
	public EarthlyBranch(int index) {
		this.index = index;
	}
}
