/*
 * Close button listener for the result comment dialog; it only dismisses the dialog and calls
 * nothing else.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
