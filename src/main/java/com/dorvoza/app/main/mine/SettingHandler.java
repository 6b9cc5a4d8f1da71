/*
 * Shows follow-result toasts on SystemSetting by message code: what 0 reports a failed follow, 1 a
 * successful follow and 2 a cancelled follow. Any other code, and msg.obj in every case, is
 * ignored.
 */
package com.dorvoza.app.main.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dorvoza.app.util.CommonHelper;

class SettingHandler extends Handler {
	final SystemSetting setting;
	SettingHandler(SystemSetting setting) {
		this.setting = setting;
	}
	@Override
	@SuppressLint("ShowToast")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CommonHelper.getInstance().showToast(setting.appContext, "关注失败");
			break;

		case 1:
			CommonHelper.getInstance().showToast(setting.appContext, "关注成功");
			break;
		case 2:
			CommonHelper.getInstance().showToast(setting.appContext, "取消关注");
			break;
		default:
			break;
		}
	}
}
