package com.dorvoza.app.adapter;

import android.view.View;

import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.widget.DialogUtil;

class ReplyClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final int position;
	private final CommentModel model;

	ReplyClickListener(CommentAdapter adapter,int position,CommentModel model) {
		this.adapter = adapter;
		this.position = position;
		this.model = model;
		
	}

	/**
	 * The author's id is read by position at click time, and the replied comment's id comes from
	 * the model captured at bind. The floor and result are the adapter's own.
	 */
	@Override
	public void onClick(View v) {
		/*问题的回复*/
		DialogUtil.showResultCommentDialog(adapter.context,
				adapter.result, adapter.floor, adapter.comments.get(position).getUserId(),model.getCommentId(),
				2);
	}

}
