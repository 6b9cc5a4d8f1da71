/*
 * Handles the single OK button: it closes the dialog, then posts an OkDelayRunnable through a new
 * Handler so onConfirm runs 200 ms later on the same looper.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class OkDelayClickListener implements View.OnClickListener {

	private final DialogCallback callback;
	private final Dialog dialog;

	OkDelayClickListener(Dialog dialog, DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		new Handler().postDelayed(new OkDelayRunnable(this, callback), 200);
	}
}
