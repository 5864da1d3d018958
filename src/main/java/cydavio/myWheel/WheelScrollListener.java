package cydavio.myWheel;

/**
 * Told when the user starts dragging a wheel and when it has settled on an item.
 */
public interface WheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
