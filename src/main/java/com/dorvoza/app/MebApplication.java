/*
 * Runs at process start: keeps the Application in the static appContext, passes itself and a
 * string to a_2.a with a MechatInitListener, initialises RongIM, and installs UserInfoProvider for
 * RongIM's user lookups.
 */
package com.dorvoza.app;

import android.app.Application;
import android.content.Context;

import com.mechat.mechatlibrary.a_2;

import io.rong.imkit.RongIM;

public class MebApplication extends Application {

    public static Context appContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        a_2.a(this,"YOUR_MECHAT_APP_KEY",new MechatInitListener(MebApplication.this));

        // 融云即时通讯初始化
        RongIM.init(this);

        RongIM.setGetUserInfoProvider(new UserInfoProvider(MebApplication.this), false);

    }

}
