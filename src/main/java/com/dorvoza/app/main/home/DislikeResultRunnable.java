/*
 * Applies a dislike outcome on the handler's thread. A count above 0 is success: it toasts the
 * success string and shows the new count in the dislike view. A count of 0 or less toasts the
 * message left in popup.result. Both paths dismiss the popup.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

class DislikeResultRunnable implements Runnable {
	final DislikeThread thread;
	private final int count;

	DislikeResultRunnable(DislikeThread dislikeThread, int count) {
		this.thread = dislikeThread;
		this.count = count;
	}

	@Override
	public void run() {
		if (count > 0) {
			CommonHelper.getInstance().showToast(thread.popup.context, thread.popup.context.getResources().getString(R.string.operate_success));
			thread.popup.hateCountView.setText(count + "");
			thread.popup.dismissIfShowing();
		} else {
			CommonHelper.getInstance().showToast(thread.popup.context, thread.popup.result.getMsg());
			thread.popup.dismissIfShowing();
		}
	}
}
