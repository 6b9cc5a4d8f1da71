/*
 * Callback given to a_2.a in MebApplication; a logs its message under a success label and b logs
 * its error under a failure label, both at error level.
 */
package com.dorvoza.app;

import android.util.Log;

import com.mechat.mechatlibrary.c.d;

class MechatInitListener implements d {
    @Override
    public void a(String msg) {
        Log.e("美恰初始化","成功"+msg);
    }

    @Override
    public void b(String error) {
        Log.e("美恰初始化","失败"+error);
    }

    final MebApplication application;

    MechatInitListener(MebApplication application) {
        this.application = application;
    }
}
