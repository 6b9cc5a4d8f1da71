/*
 * Handles the response to the feedback POST sent by SubmitCommentListener. It shows the outcome in
 * a toast and then closes the feedback dialog, which stays open while the request is in flight.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorvoza.app.model.json.JsonIntBodyMsgModel;
import com.dorvoza.app.util.CommonHelper;

class CommentHttpCallback extends RequestCallBack<String> {

	/**
	 *  Reference to parent object
	 */
	final SubmitCommentListener parent;
	private final Context context;
	private final Dialog dialog;

	/* package */CommentHttpCallback(SubmitCommentListener parent,
			Context context, Dialog dialog) {
		this.parent = parent;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the library's message text is shown as it is.
		CommonHelper.getInstance().showToast(context, msg);
		dialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		String result = responseInfo.result;
		// The body must be JSON that fits JsonIntBodyMsgModel; the head message is shown whatever
		// the server reports.
		JsonIntBodyMsgModel model = gson.fromJson(result,
				JsonIntBodyMsgModel.class);
		CommonHelper.getInstance().showToast(context, model.getHead().getMsg());
		dialog.dismiss();
	}
}
