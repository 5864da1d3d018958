package cydavio.almanac;

/**
 * Maps the name of an element, (H)eavenly stem, (E)arthly branch or trigram
 * to one of the five elements.
 */
public class FiveElements {
    /** Enumerated index of the elements, directions and colors. */
    private static int WOOD = 0, FIRE = 1, EARTH = 2, METAL = 3, WATER = 4;
    /** English names for the five elements. */
    private static String[] ELEMENTS_EN = {"wood", "fire", "terra", "metal", "water"};
    /** Chinese names for the five elements. */
    private static String[] ELEMENTS_ZH = {"木", "火", "土", "金", "水"};
    /** Relations between the five elements. */
    private static String[] RELATIONS_ZH = {"同我", "我生", "我克", "克我", "生我"};
    /**
     * Kin names share their index with RELATIONS_ZH and with relationTo results.
     */
    private static String[] SIX_KIN_ZH = {"兄弟", "子孫", "妻財", "官鬼", "父母"};
    private static String[] SIX_KIN_SHORT_ZH = {"兄", "孫", "妻", "鬼", "父"};
    private static String[] SIX_KIN_ZH_SIMP = {"兄弟", "子孙", "妻财", "官鬼", "父母"};
    private static String[] SIX_KIN_SHORT_ZH_SIMP = {"兄", "孙", "妻", "鬼", "父"};
    /** English names for the five directions, corresponding with five elements,
     * and the mapped colors also. */
    private static String[] DIRECTIONS_EN = {"east", "south", "center", "west", "north"};
    /**
     * Colors, directions and pairs are parallel to the element indices above.
     */
    private static String[] COLORS_EN = {"green", "red", "yellow", "white", "black"};
    private static String[] NUMBER_PAIRS = {"1,2", "3,4", "5,6", "7,8", "9,0"};
    /** Traditional and simplified Chinese characters. */
    private static String[] DIRECTIONS_ZH_TRAD = {"東", "南", "中", "西", "北"};
    private static String[] COLORS_ZH_TRAD = {"綠", "紅", "黃", "白", "黑"};
    private static String[] DIRECTIONS_ZH_SIMP = {"东", "南", "中", "西", "北"};
    private static String[] COLORS_ZH_SIMP = {"绿", "红", "黄", "白", "黑"};
    /** Chinese names for colors, with spectrums of its kind. */
    private static String[] COLORS_FULL_ZH_TRAD = {"青綠", "紅橙紫", "米黃啡", "白金銀", "黑灰藍"};
    private static String[] COLORS_FULL_ZH_SIMP = {"青绿", "红橙紫", "米黄啡", "白金银", "黑灰蓝"};
	/** 
	 * Non-negative remainder of number modulo base, or -1 if base is not positive.
	 */
	protected int positiveModulo(int number, int base) {
		if (base > 0) {
			while(number < 0) number += base; 
			return (number % base);
		} else return -1;
	}
	/** Index of the mapped element, -1 if no name matched. */
	private int element = -1;
	/** <p>Compute mutual relationship expressed by the five elements 生克:<p> 
	 * <p> 0: 同 [indifferent, homogeneous]<p> 
	 * <p> 1: 我生 [I bear]<p> 
	 * <p> 2: 我克 [I bind]<p> 
	 * <p> 3: 克我 [I bound]<p> 
	 * <p> 4: 生我 [I born]<p>.
	 * 
	 * @param element the constructed element to relate to.
	 * @return integer number interpreted as described above.
	 */
	public int relationTo(FiveElements element) {
		return positiveModulo(element.getElement() - this.element, 5);
	}
	/** Retrieve result from the constructor. */
	public int getElement() {
		return this.element;
	}
	/** Set element by its English or Chinese name. */
	public void setElement(String name) {
		// An unrecognised name leaves element unchanged, which is -1 for a new instance. A null
		// name throws.
		if (name.equals("wood") || name.equals("木") || name.equals("甲") || name.equals("乙") || 
				name.equals("寅") || name.equals("卯") || name.equals("震") || name.equals("巽"))
			this.element = WOOD;
		else if (name.equals("fire") || name.equals("火") || name.equals("丙") || name.equals("丁") || 
				name.equals("巳") || name.equals("午") || name.equals("離"))
			this.element = FIRE;
		else if (name.equals("terra") || name.equals("土") || name.equals("戊") || name.equals("己") || 
				name.equals("辰") || name.equals("戌") || name.equals("丑") || name.equals("未") || 
				name.equals("艮") || name.equals("坤"))
			this.element = EARTH;
		else if (name.equals("metal") || name.equals("金") || name.equals("庚") || name.equals("辛") || 
				name.equals("申") || name.equals("酉") || name.equals("兌") || name.equals("乾"))
			this.element = METAL;
		else if (name.equals("water") || name.equals("水") || name.equals("壬") || name.equals("癸") || 
				name.equals("亥") || name.equals("子") || name.equals("坎"))
			this.element = WATER;
	}
	/** Chinese name of the mapped element. */
	public String getChineseName() {
		// Throws if no name matched, since the index is then -1.
		return ELEMENTS_ZH[this.element];
	}
	/** Creates the element named by the given marker. */
	public FiveElements(String marker) {
		setElement(marker);
	}
}
