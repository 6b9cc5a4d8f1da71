/*
 * Draws the adapter's rows as a vertical wheel, with the current row centred between two grey
 * lines. One row view, kept in itemView, is handed back to the adapter for every row and is
 * measured, laid out and drawn in turn. A drag builds up a pixel offset. scrollBy turns each whole
 * row of that offset into a change of currentItem through setCurrentItem, which is the only place
 * listeners are called. On release the nearest row snaps to the middle. A tap picks a row by its
 * distance from the middle, and an adapter data change drops the cached row view and lays the
 * wheel out again.
 */
package com.dorvoza.app.widget.citywheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import com.dorvoza.app.widget.citywheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's rows with the current item in the middle. Dragging or
 * tapping a row moves the current item and tells the changing listeners.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** Pixels the rows are shifted down from their resting place while scrolling. */
	private int offset = 0;
	private int itemHeight;
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	/**
	 * The last row view the adapter returned. It goes back as convertView so one view can serve
	 * every row, and it is set to null whenever the adapter or its data changes.
	 */
	private View itemView;
	private final Paint linePaint = new Paint();
	private float downY, lastY;
	private boolean dragging;
	private int touchSlop;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemView = null;
			requestLayout();
			invalidate();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Each row is a fixed 40 dp high. The measured height and all scroll arithmetic derive
		// from this value.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		// Detach from the old adapter first so its data changes stop reaching this wheel.
		if (adapter != null) {
			adapter.unregisterObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerObserver(observer);
		}
		itemView = null;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no items it returns at once and leaves offset untouched. Otherwise the index is
		// clamped (count 10, index 12 gives 9) and any partial scroll is dropped. Listeners hear
		// only of a real change, with the old and new index.
		int count = getItemCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		offset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangeListener listener : changingListeners) {
				listener.onWheelChanged(this, old, index);
			}
		}
		invalidate();
	}

	private int getItemCount() {
		return adapter == null ? 0 : adapter.getItemCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The natural height is visibleItems rows plus padding, for example 5 × 40 dp. EXACTLY
		// replaces it and AT_MOST caps it.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	/** Top of the middle row when at rest. */
	private int centerTop() {
		return (getHeight() - itemHeight) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemCount();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// visibleItems / 2 + 2 rows are drawn on each side, so 5 gives 4 above and 4 below. The
		// extra rows cover those sliding into view while offset is not zero.
		int rows = visibleItems / 2 + 2;
		for (int i = currentItem - rows; i <= currentItem + rows; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			// Each call may rebind the same view, so the row is drawn at once before the next
			// index reuses it.
			View view = adapter.getItemView(i, itemView, null);
			if (view == null) {
				continue;
			}
			itemView = view;
			if (view.getLayoutParams() == null) {
				// Rows inflated without a parent have no layout params, which TextView needs once laid out.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			}
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, itemHeight);
			canvas.save();
			// A row sits at its distance from the current row plus the drag offset. With a height
			// of 200 and itemHeight 40, centerTop is 80, so row currentItem+1 with offset 10 is
			// drawn at y = 130.
			canvas.translate(getPaddingLeft(), centerTop() + (i - currentItem) * itemHeight + offset);
			view.draw(canvas);
			canvas.restore();
		}
		// Lines above and below the middle row mark the current item.
		canvas.drawLine(0, centerTop(), getWidth(), centerTop(), linePaint);
		canvas.drawLine(0, centerTop() + itemHeight, getWidth(), centerTop() + itemHeight, linePaint);
	}

	/** Moves the rows by delta pixels, changing the current item each time a whole row passes. */
	private void scrollBy(int delta) {
		offset += delta;
		// Integer division truncates toward zero, so steps counts the whole rows passed in either
		// direction. Offset 95 with itemHeight 40 gives 2, and a positive offset (dragging down)
		// moves to earlier items.
		int steps = offset / itemHeight;
		if (steps == 0) {
			invalidate();
			return;
		}
		int count = getItemCount();
		int target = currentItem - steps;
		// setCurrentItem clamps the out-of-range target. The offset is zeroed so the rows do not
		// stay pulled past the end.
		if (target < 0 || target >= count) {
			// Stops at the first or last row.
			setCurrentItem(target);
			offset = 0;
		} else {
			// The remainder is saved before setCurrentItem, because that call resets offset to 0.
			// For example, current 5 with offset 95 becomes item 3 with offset 15.
			int rest = offset - steps * itemHeight;
			setCurrentItem(target);
			offset = rest;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// downY stays fixed for the slop test, while lastY follows the movement already
			// applied.
			downY = lastY = event.getY();
			dragging = false;
			if (getParent() != null) {
				// Keeps an enclosing scroll container from taking over the vertical gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement within touch slop of the down point is ignored, so a small jitter still
			// counts as a tap on release.
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int delta = (int) (event.getY() - lastY);
				// lastY advances by the truncated delta rather than jumping to the event's y, so
				// fractional pixels carry into the next move.
				lastY += delta;
				scrollBy(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After a drag, offset 25 with itemHeight 40 rounds 0.625 to 1, which selects the
			// previous item, while offset -15 rounds to 0 and stays. A tap at y = 50 with
			// centerTop 80 floors -0.75 to -1, the row above; a tap inside the middle row gives 0
			// and changes nothing. CANCEL without a drag selects nothing.
			if (dragging) {
				// The nearest row comes to rest in the middle.
				setCurrentItem(currentItem - Math.round(offset / (float) itemHeight));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A tap on a row above or below the middle makes that row current.
				setCurrentItem(currentItem + (int) Math.floor((event.getY() - centerTop()) / (float) itemHeight));
			}
			dragging = false;
			break;
		}
		// The whole gesture is consumed so its moves and release arrive here. A disabled or empty
		// wheel returns false and tracks nothing.
		return true;
	}
}
