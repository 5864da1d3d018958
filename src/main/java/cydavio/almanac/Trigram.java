package cydavio.almanac;

/**
 * One of the eight trigrams by its earlier-heaven number, 乾1 兌2 離3 震4 巽5 坎6 艮7 坤8.
 * Eight less that number, read as three bits with the bottom line highest, gives the lines.
 */
public class Trigram {
	private static String NAMES = "乾兌離震巽坎艮坤", IMAGES = "天澤火雷風水山地";
	private static byte[] LATER = {6, 7, 9, 3, 4, 1, 8, 2};
	private byte number;
	public String getName() {
		return NAMES.substring(number - 1, number);
	}
	public String getImage() {
		return IMAGES.substring(number - 1, number);
	}
	public FiveElements getElement() {
		return new FiveElements(getName());
	}
	public byte getEarlierNumber() {
		return number;
	}
	public byte getLaterNumber() {
		return LATER[number - 1];
	}
	public int getIndex() {
		return number - 1;
	}
	/** k counts 1-3 from the bottom. */
	public Line getLine(byte k) {
		return new Line((byte) ((8 - number) >> (3 - k) & 1));
	}
	public Trigram(byte number) {
		this.number = number;
	}
}
