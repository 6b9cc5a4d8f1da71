/*
 * Answers RongIM's user lookups only for the logged-in user: the requested id is compared with the
 * current id from SystemSettings turned into a string, and on a match its nickname and head image
 * are returned. Any other id, or no login, yields null.
 */
package com.dorvoza.app;

import com.dorvoza.app.util.SystemSettings;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class UserInfoProvider implements RongIM.GetUserInfoProvider {
    @Override
    public RongIMClient.UserInfo getUserInfo(String userId) {
        // 只提供当前登录用户的 id、昵称与头像
        if(SystemSettings.getInstance().isLogin(application.getApplicationContext())
                && userId.equals(SystemSettings.getInstance().getCurrentId(application.getApplicationContext()) + "")) {
            // The id is turned into text the same way as in the check, so current id 42 is
            // returned as "42".
            return new RongIMClient.UserInfo(SystemSettings.getInstance().getCurrentId(application.getApplicationContext()) + "", SystemSettings.getInstance().getNickName(application.getApplicationContext()),
                    SystemSettings.getInstance().getHeadImg(application.getApplicationContext()));
        } else
            return null;
    }

    final MebApplication application;

    UserInfoProvider(MebApplication application) {
        this.application = application;
    }
}
