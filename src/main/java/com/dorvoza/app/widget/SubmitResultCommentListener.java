/*
 * Submit handler of the result comment dialog. Non-empty text is posted through a
 * DialogUtil.SubmitCommentTask that carries the target ids, and the dialog closes at once without
 * waiting for the outcome.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvoza.app.R;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.CommonHelper;

class SubmitResultCommentListener implements View.OnClickListener {

	private final Dialog dialog;
	private final EditText text;
	private final Context context;
	private final JsonResult result;
	private final int sourceType;
	private final int targetId;
	private final int ownerId;
	private final int ownerType;

	SubmitResultCommentListener(EditText text, Context context,
			JsonResult result, int sourceType, int targetId, int ownerId, int ownerType,Dialog dialog) {
		this.text = text;
		this.context = context;
		this.result = result;
		this.sourceType = sourceType;
		this.targetId = targetId;
		this.ownerId = ownerId;
		this.ownerType = ownerType;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Only zero-length text is rejected, and the dialog stays open; text of spaces is
		// submitted.
		if (TextUtils.isEmpty(text.getText().toString())) {
			CommonHelper.getInstance().showToast(context, context.getResources().getString(R.string.enter_comment));
		} else {
			DialogUtil.SubmitCommentTask commentTask = new DialogUtil.SubmitCommentTask( result,sourceType, targetId,ownerId, ownerType);
			// The text travels as the task's first parameter; the outcome toast later goes through
			// DialogUtil.appContext.
			commentTask.execute(text.getText().toString());
			dialog.dismiss();
		}
	}
}
