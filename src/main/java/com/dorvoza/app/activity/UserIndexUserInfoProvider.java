/*
 * Lets the RongIM chat library look up a user's display information by id, and answers through
 * UserIndexActivity.buildChatUserInfo.
 */
package com.dorvoza.app.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class UserIndexUserInfoProvider implements RongIM.GetUserInfoProvider {

	final UserIndexActivity activity;

	UserIndexUserInfoProvider(UserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String userId) {
		return activity.buildChatUserInfo(userId);
	}
}
