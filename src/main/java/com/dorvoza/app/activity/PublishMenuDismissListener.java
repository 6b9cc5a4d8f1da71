/*
 * Each time the photo popup is dismissed, sets the publish screen's window back to full opacity
 * (alpha 1) by writing the activity window's layout attributes again.
 */
package com.dorvoza.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PublishMenuDismissListener implements PopupWindow.OnDismissListener {

	final PublishActivity.PhotoPopupWindow popup;

	PublishMenuDismissListener(PublishActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = popup.activity.getWindow()
				.getAttributes();
		lp.alpha = 1f;
		popup.activity.getWindow().setAttributes(lp);
	}
}
