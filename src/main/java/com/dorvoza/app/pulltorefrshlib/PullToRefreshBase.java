/*
 * Pull-to-refresh container: a vertical LinearLayout holding a header hint, the subclass's
 * scrollable view and a footer hint. Once the wrapped view reports it is at its start or end and a
 * drag passes the touch slop, the gesture is intercepted and the hints follow the drag distance. A
 * release past the refresh distance marks the view as refreshing and calls the listener. All
 * touches are then ignored until onRefreshComplete clears the flag.
 */
package com.dorvoza.app.pulltorefrshlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;

/**
 * Wraps a scrollable view between a header and a footer hint. Pulling down at the top calls the
 * listener's onPullDownToRefresh(), pulling up at the bottom its onPullUpToRefresh();
 * onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

	/** Listener for a pull down and a pull up. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final V refreshableView;
	private final TextView headerHint;
	private final TextView footerHint;
	private OnRefreshListener2<V> listener;
	private boolean pullEnabled = true;
	/**
	 * Set on a release past the refresh distance and cleared only in onRefreshComplete.
	 */
	private boolean refreshing = false;
	private float downY;
	/** 1 while pulling down at the top, -1 while pulling up at the bottom, 0 otherwise. */
	private int pullDirection = 0;
	private final int touchSlop;
	/**
	 * 50 dp in pixels, for example 100 px on a screen of density 2.
	 */
	private final int refreshDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		headerHint = createHint(context);
		// super.addView is used because the override below would send these views into the wrapped
		// view once it exists.
		super.addView(headerHint, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		// A height of 0 with a weight of 1 lets the wrapped view take all the space the two hints
		// leave.
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footerHint = createHint(context);
		super.addView(footerHint, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView createHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(Color.GRAY);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		hint.setPadding(0, padding, 0, padding);
		hint.setVisibility(View.GONE);
		return hint;
	}

	protected abstract V createRefreshableView(Context context, AttributeSet attrs);

	public V getRefreshableView() {
		return refreshableView;
	}

	/** True when the wrapped view shows its first row. */
	protected abstract boolean isReadyForPullStart();

	/** True when the wrapped view shows its last row. */
	protected abstract boolean isReadyForPullEnd();

	/** Children given in XML go into the wrapped view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// A wrapped view that is not a ViewGroup cannot take children, so they are added beside it
		// in this layout.
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public void setOnRefreshListener(OnRefreshListener2<V> listener) {
		this.listener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	/** Whether a refresh is running. */
	public boolean isRefreshing() {
		return refreshing;
	}

	/** Ends the running refresh. */
	public void onRefreshComplete() {
		// Callers must invoke this when their refresh work ends; until then both touch methods
		// return false and no new pull can start.
		refreshing = false;
		headerHint.setVisibility(View.GONE);
		footerHint.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullEnabled || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			startPull(event.getY() - downY);
			// Returning true once a direction is set takes the rest of the gesture from the
			// wrapped view, so its later events come to onTouchEvent.
			return pullDirection != 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullEnabled || refreshing) {
			return false;
		}
		float deltaY = event.getY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			startPull(deltaY);
			// The same hint strings serve the header and the footer. With a 100 px distance, a 120
			// px drag shows the ready text and a 60 px drag shows the normal one.
			showHint(Math.abs(deltaY) >= refreshDistance ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
			return true;
		case MotionEvent.ACTION_UP:
			// Math.abs covers pulls up, where deltaY is negative. A release after a 120 px pull up
			// with pullDirection -1 calls onPullUpToRefresh.
			if (pullDirection != 0 && Math.abs(deltaY) >= refreshDistance) {
				refreshing = true;
				showHint(R.string.xlistview_header_hint_loading);
				if (listener != null) {
					if (pullDirection == 1) {
						listener.onPullDownToRefresh(this);
					} else {
						listener.onPullUpToRefresh(this);
					}
				}
			} else {
				// A short release, or one with no direction, just hides both hints.
				onRefreshComplete();
			}
			pullDirection = 0;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pullDirection = 0;
			onRefreshComplete();
			return true;
		}
		return false;
	}

	/** Starts a pull down at the top or up at the bottom once the finger has moved past the slop. */
	private void startPull(float deltaY) {
		// Once set, the direction holds for the rest of the gesture, even if the finger turns
		// back.
		if (pullDirection != 0) {
			return;
		}
		if (deltaY > touchSlop && isReadyForPullStart()) {
			pullDirection = 1;
		} else if (deltaY < -touchSlop && isReadyForPullEnd()) {
			pullDirection = -1;
		}
	}

	private void showHint(int textId) {
		TextView hint = pullDirection == 1 ? headerHint : pullDirection == -1 ? footerHint : null;
		if (hint != null) {
			hint.setText(textId);
			hint.setVisibility(View.VISIBLE);
		}
	}
}
