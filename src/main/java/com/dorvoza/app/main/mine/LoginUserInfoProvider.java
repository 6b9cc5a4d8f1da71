/*
 * Supplies RongIM with user info for a user id. Only when someone is logged in and the id equals
 * the stored current id, converted to text, does it build a UserInfo from the stored nickname and
 * avatar. Every other id gets null.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.util.SystemSettings;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

// 通过cid获取融云用户信息
class LoginUserInfoProvider implements RongIM.GetUserInfoProvider {
	final LoginActivity activity;

	LoginUserInfoProvider(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public RongIMClient.UserInfo getUserInfo(String userId) {
		if (SystemSettings.getInstance().isLogin(
				activity.getApplicationContext())
				&& userId.equals(SystemSettings.getInstance().getCurrentId(activity.getApplicationContext()) + "")) {
			return new RongIMClient.UserInfo(
					SystemSettings.getInstance().getCurrentId(
							activity.getApplicationContext())
							+ "",
					SystemSettings.getInstance().getNickName(
							activity.getApplicationContext()),
					SystemSettings.getInstance().getHeadImg(
							activity.getApplicationContext()));
		}
		return null;
	}

}
