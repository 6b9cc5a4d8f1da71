package com.dorvoza.app.main.event;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

class CollectClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    CollectClickListener(EventDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        // State 1 calls deleteCollect; any other state calls addCollectWithTags with the fixed tag
        // "文章". The button's look changes only through the CommonHelper listeners.
        if(this.activity.collectState == 1) {
            CommonHelper.getInstance().deleteCollect(this.activity.appContext, this.activity.requestId, 1, this.activity.requestQueue);
        }
        else {
            CommonHelper.getInstance().addCollectWithTags(this.activity.appContext, 1, this.activity.requestId, this.activity.requestQueue, "文章");
        }

    }
}
