/*
 * Forwards ShareSDK platform action results to SystemSetting's handler as messages. An error sends
 * what 0 with the platform, completion sends 1 with the result map, and a cancel sends 2 with the
 * platform. Only completion also sets the focus-Weibo flag in SystemSettings to true.
 */
package com.dorvoza.app.main.mine;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.util.SystemSettings;

import java.util.HashMap;

class SettingShareListener implements PlatformActionListener {
	final SystemSetting setting;
	SettingShareListener(SystemSetting setting) {
		this.setting = setting;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = platform;
		setting.handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		setting.handler.sendMessage(msg);
		SystemSettings.getInstance().setFocusWeiBo(MebApplication.appContext, true);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = platform;
		setting.handler.sendMessage(msg);
		// The stack trace is printed after the message is queued, so the failure toast is still
		// delivered.
		throwable.printStackTrace();
	}
}
