/*
 * Close button listener for the feedback dialog; it only dismisses the dialog and calls nothing
 * else.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
