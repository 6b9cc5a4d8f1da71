/*
 * Handles the sex_tv_man option of the sex picker. It writes its fixed label into the static
 * DialogUtil.sex before calling onConfirm, so the callback can read the choice, and closes the
 * dialog without delay.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.view.View;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class MaleClickListener implements View.OnClickListener {

	private final DialogCallback callback;
	private final Dialog dialog;

	MaleClickListener(Dialog dialog, DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.sex = "男神";
		dialog.dismiss();
		callback.onConfirm();
	}
}
