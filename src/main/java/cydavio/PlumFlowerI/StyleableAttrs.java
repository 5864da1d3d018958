/*
 * Attribute id arrays for two custom styleables, each followed by constants that give an
 * attribute's index within its array; e.g. WheelView_textSize 0 is WheelView[0].
 */
package cydavio.PlumFlowerI;

public final class StyleableAttrs {
	public static final int[] WheelView = { 2130771971,
			2130771972 };
	public static final int WheelView_textSize = 0;
	public static final int WheelView_additionalItemHeight = 1;

	public static final int[] com_dianru_sdk_AdSpace = { 2130771968,
			2130771969, 2130771970 };
	public static final int com_dianru_sdk_AdSpace_keywords = 0;
	public static final int com_dianru_sdk_AdSpace_interval = 1;
	public static final int com_dianru_sdk_AdSpace_type = 2;

}
