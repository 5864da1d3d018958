package cydavio.almanac;

/** One line of a trigram: 1 for yang, 0 for yin. */
public class Line {
	private byte value;
	public byte getValue() {
		return value;
	}
	public Line(byte value) {
		this.value = value;
	}
}
