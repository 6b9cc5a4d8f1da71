/*
 * Applies a comment report outcome on the handler's thread: success shows a fixed confirmation
 * toast, and failure shows the message left in popup.result. The popup is dismissed on both paths,
 * before the failure toast.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.util.CommonHelper;

class ReportResultRunnable implements Runnable {
	final ReportThread thread;
	private final boolean success;

	ReportResultRunnable(ReportThread reportThread, boolean success) {
		this.thread = reportThread;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			CommonHelper.getInstance().showToast(thread.popup.context, "举报成功");
			thread.popup.dismissIfShowing();
		} else {
			thread.popup.dismissIfShowing();
			CommonHelper.getInstance().showToast(thread.popup.context, thread.popup.result.getMsg());
		}
	}
}
