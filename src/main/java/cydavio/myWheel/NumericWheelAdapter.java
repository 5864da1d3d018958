package cydavio.myWheel;

/**
 * The numbers from min to max, both included; item 0 is min.
 */
public class NumericWheelAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(int min, int max) {
		this.minValue = min;
		this.maxValue = max;
	}

	int getItemsCount() {
		return maxValue - minValue + 1;
	}

	String getItem(int index) {
		return Integer.toString(minValue + index);
	}
}
