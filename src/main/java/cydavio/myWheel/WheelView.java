/*
 * A number picker drawn by hand. onDraw paints the current item centred between two lines, with up
 * to two neighbours on each side, all shifted by scrollOffset. onTouchEvent turns vertical drag
 * distance into item steps clamped to the adapter's range; on release it snaps to the nearest item
 * and resets the offset. Listeners hear of a drag starting on ACTION_DOWN and of the settled item
 * on ACTION_UP or ACTION_CANCEL. Nothing is drawn as text or handled as touch until setAdapter is
 * called.
 */
package cydavio.myWheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cydavio.PlumFlowerI.StyleableAttrs;

/**
 * Shows the adapter's current item between its neighbours. A drag moves it to another item; on
 * release it settles on the nearest one.
 */
public class WheelView extends View {
	// 当前项上下各显示一项
	private static final int VISIBLE_ITEMS = 3;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Extra pixels added to the text size to give one item's row height; onMeasure also uses it as
	 * padding on each side.
	 */
	private final int additionalItemHeight;
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	// Pixels the current item is dragged away from the centre.
	private int scrollOffset = 0;
	private float lastTouchY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.WheelView);
		textPaint.setTextSize(a.getDimensionPixelSize(StyleableAttrs.WheelView_textSize, 24));
		additionalItemHeight = a.getDimensionPixelSize(StyleableAttrs.WheelView_additionalItemHeight, 15);
		a.recycle();
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xff888888);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter range, e.g. fewer days in the month, keeps the current item inside it.
		if (currentItem >= adapter.getItemsCount())
			currentItem = adapter.getItemsCount() - 1;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		currentItem = index;
		scrollOffset = 0;
		invalidate();
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// E.g. a 24px text size with the default 15 gives 39px rows, so the default height is
		// 117px.
		return (int) textPaint.getTextSize() + additionalItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = additionalItemHeight * 2;
		if (adapter != null)
			width += (int) textPaint.measureText(adapter.getItem(adapter.getItemsCount() - 1));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		int centre = getHeight() / 2;
		// 选中项的上下边线
		canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, linePaint);
		canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, linePaint);
		if (adapter == null)
			return;
		// Shifting by half of ascent plus descent centres the glyphs vertically on centre instead
		// of sitting them on it.
		float baseline = centre + scrollOffset - (textPaint.ascent() + textPaint.descent()) / 2;
		// half is 2, so one row beyond each visible edge is drawn as well and text slides in while
		// dragging.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount())
				continue;
			textPaint.setAlpha(i == 0 && scrollOffset == 0 ? 255 : 128);
			canvas.drawText(adapter.getItem(index), getWidth() / 2, baseline + i * itemHeight, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return false;
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			for (WheelScrollListener listener : scrollingListeners)
				listener.onScrollingStarted(this);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += (int) (event.getY() - lastTouchY);
			lastTouchY = event.getY();
			// Each whole item height dragged up moves to the next item, dragged down to the previous.
			int steps = -scrollOffset / itemHeight;
			scrollOffset += steps * itemHeight;
			currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停到最近的一项
			if (Math.abs(scrollOffset) > itemHeight / 2)
				currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1,
						currentItem - Integer.signum(scrollOffset)));
			scrollOffset = 0;
			invalidate();
			for (WheelScrollListener listener : scrollingListeners)
				listener.onScrollingFinished(this);
			break;
		}
		return true;
	}
}
