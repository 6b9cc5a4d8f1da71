/*
 * Submits a like for the popup's selected comment off the main thread, passing final argument 1
 * where DislikeThread passes 2, then posts the returned count to the handler as a
 * LikeResultRunnable.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.parser.DoctorApi;
import com.dorvoza.app.util.SystemSettings;

class LikeThread extends Thread {
	final CommentActionPopup popup;

	LikeThread(CommentActionPopup commentActionPopup) {
		this.popup = commentActionPopup;
	}

	@Override
	public void run() {
		super.run();
		int count = new DoctorApi().submitOpResult(popup.result, SystemSettings.getInstance().getCurrentId(popup.context), 8,
				popup.comments.get(popup.position).getCommentId(), 1);
		popup.handler.post(new LikeResultRunnable(this, count));
	}
}
