/*
 * Each time the picture screen's popup closes, sets the window back to full opacity (alpha 1)
 * through its layout attributes.
 */
package com.dorvoza.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SelectPictureDismissListener implements PopupWindow.OnDismissListener {

	final SelectPictureActivity activity;

	SelectPictureDismissListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
