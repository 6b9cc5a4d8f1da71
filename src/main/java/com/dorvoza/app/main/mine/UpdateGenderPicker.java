/*
 * On confirm, sets UpdateMineInfo's sex label from the static DialogUtil.sex. The value 男神 gets
 * the nan icon and that text; any other value gets the nv icon and 女神. Cancel does nothing.
 */
package com.dorvoza.app.main.mine;

import android.graphics.drawable.Drawable;

import com.dorvoza.app.R;
import com.dorvoza.app.widget.DialogUtil;

class UpdateGenderPicker implements DialogUtil.DialogCallback {
	final UpdateMineInfo info;
	UpdateGenderPicker(UpdateMineInfo info) {
		this.info = info;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onConfirm() {
		if (DialogUtil.sex.equals("男神")) {
			Drawable drawable = info.getResources().getDrawable(R.drawable.nan);
			// setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
			// width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			info.sexText.setCompoundDrawables(drawable, null, null, null);
			info.sexText.setText("男神");
		} else {
			Drawable drawable = info.getResources().getDrawable(R.drawable.nv);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			info.sexText.setCompoundDrawables(drawable, null, null, null);
			info.sexText.setText("女神");
		}
	}

	@Override
	public void onCancel() {
	}
}
