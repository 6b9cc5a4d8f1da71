package com.dorvoza.app.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	/**
	 * Reference to parent object
	 */
	final MyScrollView scrollView;

	/* package */ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();

		// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
		if (scrollView.scrollY != scrollY) {
			// Polls again every 5 ms while the position keeps changing. It stops at the first
			// message that finds no change.
			scrollView.scrollY = scrollY;
			scrollView.handler.sendMessageDelayed(
					scrollView.handler.obtainMessage(), 5);
		}
		// onScrolled fires on every message, including the last one with the resting position.
		if (scrollView.scrollListener != null) {
			scrollView.scrollListener.onScrolled(scrollY);
		}
	}

}
