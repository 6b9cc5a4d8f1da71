/*
 * When an activity-list request fails, turns off pull-to-load-more, stops the refresh spinner and
 * toasts the error's text on the fragment's activity.
 */
package com.dorvoza.app.main.event;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class ActivitiesErrorListener implements Response.ErrorListener {
    final EventActivitiesFragment fragment;

    ActivitiesErrorListener(EventActivitiesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        this.fragment.listView.setPullLoadEnable(false);
        this.fragment.listView.stopRefresh();
        CommonHelper.getInstance().showToast(this.fragment.getActivity(), error.toString());
    }
}
