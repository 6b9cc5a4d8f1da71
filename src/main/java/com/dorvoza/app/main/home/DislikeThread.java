/*
 * Submits a dislike for the popup's selected comment off the main thread, passing final argument 2
 * where LikeThread passes 1, then posts the returned count to the handler as a
 * DislikeResultRunnable.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.parser.DoctorApi;
import com.dorvoza.app.util.SystemSettings;

class DislikeThread extends Thread {
	final CommentActionPopup popup;

	DislikeThread(CommentActionPopup commentActionPopup) {
		this.popup = commentActionPopup;
	}

	@Override
	public void run() {
		super.run();
		int count = new DoctorApi().submitOpResult(popup.result, SystemSettings.getInstance().getCurrentId(popup.context), 8,
				popup.comments.get(popup.position).getCommentId(), 2);
		popup.handler.post(new DislikeResultRunnable(this, count));
	}
}
