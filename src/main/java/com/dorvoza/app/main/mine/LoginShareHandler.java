/*
 * Turns ShareSDK authorization outcomes posted to LoginActivity into UI actions chosen by
 * msg.what. Codes 2 and 3 show a fixed toast and hide loading, and code 4 continues with the
 * third-party login.
 */
package com.dorvoza.app.main.mine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

class LoginShareHandler extends Handler {
	final LoginActivity activity;

	LoginShareHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			CommonHelper.getInstance().showToast(activity.getApplicationContext(),
					"取消授权");
			activity.hideLoading();
			break;
		case 3:
			CommonHelper.getInstance().showToast(activity.getApplicationContext(),
					"授权失败");
			activity.hideLoading();
			break;
		case 4:
			CommonHelper.getInstance().showToast(activity.getApplicationContext(),
					"授权成功,数据处理中...");
			// For code 4, msg.obj must be an Object array whose first element is the platform
			// name. The platform's stored user id is saved as the open id with the login type,
			// then passed to loginWithOpenId.
			Object[] result = ((Object[]) msg.obj);
			Platform plat = ShareSDK
					.getPlatform((String) result[0]);
			if (plat != null) {
				PlatformDb db = plat.getDb();
				String userId = db.getUserId();
				Log.e("userId", userId);
				SystemSettings.getInstance().setThirdPartyOpenId(activity.getApplicationContext(),
						userId, activity.logType());
				activity.loginWithOpenId(userId);
			}
		default:
			break;
		}
	}

}
