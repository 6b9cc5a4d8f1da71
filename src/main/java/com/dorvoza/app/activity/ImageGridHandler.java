/*
 * Runs on the Looper of the thread that builds it and turns message codes into toasts for
 * ImageGridActivity.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

/**
 * 图片选择页面的消息处理
 */
class ImageGridHandler extends Handler {

    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity gridActivity) {
        super();
        activity = gridActivity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 shows the select_9_pic_no_more string; other codes are ignored.
            case 0:
                CommonHelper.getInstance().showToast(activity, activity.getResources().getString(R.string.select_9_pic_no_more));
                break;
        }
    }
}
