/*
 * ListView with pull-down refresh and load-more built from two hint rows. The header's height is
 * driven from onTouchEvent, growing while the list is at its top and starting onRefresh on release
 * past refreshHeight; the footer starts onLoadMore when tapped or reached by scrolling. The
 * refreshing and loadingMore flags block repeat calls until the owner calls stopRefresh or
 * stopLoadMore.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoza.app.R;

/**
 * ListView with one header row (pull down to refresh) and one footer row (load more).
 * Rows of the adapter start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/**
	 * Called on a pull down (onRefresh) and when the footer is tapped or the list reaches its end
	 * while load-more is on (onLoadMore).
	 */
	public interface RefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private RefreshListener listener;
	private TextView headerHint;
	private TextView footerHint;
	private boolean pullRefreshEnable = true;
	/**
	 * Off by default, so the footer stays hidden until setPullLoadEnable(true).
	 */
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * Kept from onScrollStateChanged so onScroll can tell user scrolls from layout passes.
	 */
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * -1 marks that no touch position has been recorded yet.
	 */
	private float lastY = -1;
	/** Header height from which a release starts the refresh. */
	private int refreshHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 50dp in pixels, e.g. 100 at density 2.
		refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		LinearLayout header = new LinearLayout(context);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		headerHint.setTextColor(Color.GRAY);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		// Height 0 hides the header until a pull gives it height.
		header.addView(headerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so taps on the header are ignored.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerHint = new TextView(context);
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setTextColor(Color.GRAY);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerHint.setOnClickListener(this);
		footerHint.setVisibility(View.GONE);
		// The footer is a fixed refreshHeight tall when shown.
		footer.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, refreshHeight));
		addFooterView(footer, null, false);

		// The list listens to its own scrolling.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			// Collapses an open header; a refresh in progress is not stopped.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!enable) {
			// Clearing the flag keeps a later enable from being stuck in the loading state.
			loadingMore = false;
		}
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** Starts a refresh as a pull down released far enough does. */
	public void startRefresh() {
		// A second call during a refresh neither resets the header nor calls onRefresh again.
		if (refreshing) {
			return;
		}
		refreshing = true;
		// The header stays open at refreshHeight until stopRefresh.
		setHeaderHeight(refreshHeight);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Load-more is refused while a refresh runs, so the two never overlap.
		if (!pullLoadEnable || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		footerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		// Reads the height last set by setHeaderHeight, not a measured height.
		return headerHint.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
		// Clamped at 0, so an upward drag can close the header but not make it negative.
		params.height = Math.max(0, height);
		headerHint.setLayoutParams(params);
	}

	private boolean atTop() {
		// True when the first row (the header) is shown with its top edge not scrolled off, or the
		// list is empty.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no DOWN reached this view, the first event sets lastY so its delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive deltaY means the finger moved down.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header is open, an upward move also enters here and shrinks it.
			if (pullRefreshEnable && !refreshing && atTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
				// The header grows at half the finger's speed.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 2));
				// e.g. with refreshHeight 100, 200 px of finger travel opens the header to 100 and
				// shows the ready hint.
				headerHint.setText(getHeaderHeight() >= refreshHeight
						? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				// Keeps the header row in view while it changes height.
				setSelection(0);
				// Consumed, so the list itself does not scroll during the pull.
				return true;
			}
			break;
		// UP and CANCEL both end the pull.
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && getHeaderHeight() > 0) {
				// Releasing past refreshHeight refreshes; a shorter pull just closes the header.
				if (getHeaderHeight() >= refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		// The only click source is the footer hint.
		startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// getCount includes the header and footer, so this fires when the footer is the last
		// visible row.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a scroll by the user loads more, not a layout pass that shows the footer.
		if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}
}
