/*
 * Hides SystemSetting's loading indicator, clears the cache through CacheCleaner and shows a toast
 * saying the cache was cleared.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.util.CacheCleaner;
import com.dorvoza.app.util.CommonHelper;

class SettingClearCache implements Runnable {
	final SystemSetting setting;
	SettingClearCache(SystemSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		setting.hideLoading();
		CacheCleaner.clearCache();
		CommonHelper.getInstance().showToast(setting.appContext, "缓存已清除");
	}
}
