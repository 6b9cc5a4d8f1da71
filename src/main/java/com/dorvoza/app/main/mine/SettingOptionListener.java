/*
 * Dialog callback holding a SystemSetting reference; its confirm and cancel hooks have empty
 * bodies.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.DialogUtil;

class SettingOptionListener implements DialogUtil.DialogCallback {
	final SystemSetting setting;

	SettingOptionListener(SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
