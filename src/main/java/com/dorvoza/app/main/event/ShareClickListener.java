/*
 * Shares the activity's current title text with a link made from a fixed path plus requestId, used
 * for activities and articles alike.
 */
package com.dorvoza.app.main.event;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

class ShareClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    ShareClickListener(EventDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        String url = "http://m.beautyapp.example/news/details/" + this.activity.requestId;
        CommonHelper.getInstance().shareContent(this.activity, this.activity.titleText.getText().toString(), url);
    }
}
