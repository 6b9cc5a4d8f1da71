package com.dorvoza.app.main.home;

import com.dorvoza.app.parser.DoctorApi;
import com.dorvoza.app.util.SystemSettings;

/**
 * Reports the selected comment through reportCase off the main thread and posts the boolean
 * outcome back through handler.
 */
class ReportThread extends Thread {

	final CommentActionPopup popup;

	ReportThread(CommentActionPopup commentActionPopup) {
		this.popup = commentActionPopup;
	}

	@Override
	public void run() {
		super.run();
		boolean success = new DoctorApi().reportCase(popup.comments.get(popup.position).getCommentId(), SystemSettings.getInstance().getCurrentId(popup.context),
				2, popup.result);
		popup.handler.post(new ReportResultRunnable(this, success));
	}
}
