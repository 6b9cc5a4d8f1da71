/*
 * Applies a like outcome on the handler's thread. A count above 0 is success: it toasts the
 * success string and shows the new count in the like view. A count of 0 or less toasts the message
 * left in popup.result. Both paths dismiss the popup.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

class LikeResultRunnable implements Runnable {

	final LikeThread thread;
	private final int count;

	LikeResultRunnable(LikeThread likeThread, int count) {
		this.thread = likeThread;
		this.count = count;
	}

	@Override
	public void run() {
		if (count > 0) {
			CommonHelper.getInstance().showToast(thread.popup.context, thread.popup.context.getResources().getString(R.string.operate_success));
			thread.popup.likeCountView.setText(count + "");
			thread.popup.dismissIfShowing();
		} else {
			CommonHelper.getInstance().showToast(thread.popup.context, thread.popup.result.getMsg());
			thread.popup.dismissIfShowing();
		}
	}
}
