/*
 * Checks that dragging a WheelView moves its current item and reports each drag to scrolling
 * listeners. drag sends down, move and up at the same time t, so every drag has no duration. The
 * adapter covers 1 to 6, giving item indexes 0 to 5. A 1-pixel drag keeps the item, and a 39-pixel
 * upward drag advances it by one. Very long drags stop at either end. Every drag reports one
 * started and one finished call.
 */
package cydavio.myWheel;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private final StringBuilder calls = new StringBuilder();

	private void drag(WheelView wheel, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, toY, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void dragMovesToAnotherItemAndTellsListeners() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		wheel.setAdapter(new NumericWheelAdapter(1, 6));
		wheel.addScrollingListener(new WheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				calls.append("started ");
			}

			public void onScrollingFinished(WheelView w) {
				calls.append("finished(").append(w.getCurrentItem()).append(") ");
			}
		});
		wheel.setCurrentItem(2);
		drag(wheel, 100, 101);
		assertEquals(2, wheel.getCurrentItem());
		drag(wheel, 100, 100 - 39);
		assertEquals(3, wheel.getCurrentItem());
		// Dragging 1000 pixels up stops at the last index, 5; the drag down afterward stops at 0.
		drag(wheel, 1000, 0);
		assertEquals(5, wheel.getCurrentItem());
		drag(wheel, 0, 1000);
		assertEquals("started finished(2) started finished(3) started finished(5) started finished(0) ",
				calls.toString());
		// A shorter range keeps the current item inside it.
		wheel.setCurrentItem(30);
		// The new adapter has 28 items, so item 30 is pulled back to the last index, 27.
		wheel.setAdapter(new NumericWheelAdapter(1, 28));
		assertEquals(27, wheel.getCurrentItem());
	}
}
