/*
 * Builds a popup over the comment at position in comments, showing its like and dislike counts and
 * offering like, dislike and report actions. Each click starts a thread (LikeThread, DislikeThread
 * or ReportThread) that makes a blocking DoctorApi call and posts a result runnable through
 * handler. Those runnables update a count view, toast and dismiss the popup, so handler must run
 * on the UI thread. The shared result object receives the API outcome and supplies the failure
 * message.
 */
package com.dorvoza.app.main.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.model.JsonResult;

import java.util.List;

public class CommentActionPopup extends PopupWindow implements View.OnClickListener {
	Context context;
	List<CommentModel> comments;
	int position;
	Handler handler;
	JsonResult result;

	TextView likeCountView;
	TextView hateCountView;
	private TextView reportView;

	public CommentActionPopup(Context context, List<CommentModel> comments, int position, Handler handler, JsonResult result) {
		super();
		this.context = context;
		this.comments = comments;
		this.position = position;
		this.handler = handler;
		this.result = result;
		View view = LayoutInflater.from(context).inflate(R.layout.pointlike_pointpit_pop, null);
		likeCountView = (TextView) view.findViewById(R.id.pointlike);
		hateCountView = (TextView) view.findViewById(R.id.pointpit);
		reportView = (TextView) view.findViewById(R.id.jubao);
		// Counts are read once here; afterwards only a successful like or dislike result changes
		// them.
		likeCountView.setText(comments.get(position).getGoodCount() + "");
		hateCountView.setText(comments.get(position).getHadCount() + "");
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view);
		// An empty background drawable, together with outside-touchable and focusable, lets a tap
		// outside or the back key close the popup.
		this.setBackgroundDrawable(new ColorDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		
		reportView.setOnClickListener(this);
		likeCountView.setOnClickListener(this);
		hateCountView.setOnClickListener(this);
	}

	final void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pointlike:
			new LikeThread(this).start();
			break;
		case R.id.pointpit:
			new DislikeThread(this).start();
			break;
		case R.id.jubao:
			new ReportThread(this).start();
			break;
		}
	}

}
