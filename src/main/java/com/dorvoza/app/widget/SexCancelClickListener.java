/*
 * Cancel button of the sex picker: it closes the dialog and calls onCancel at once, with no delay,
 * leaving DialogUtil.sex as it was.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.view.View;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class SexCancelClickListener implements View.OnClickListener {

	private final DialogCallback callback;
	private final Dialog dialog;

	SexCancelClickListener(Dialog dialog, DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		callback.onCancel();
	}
}
