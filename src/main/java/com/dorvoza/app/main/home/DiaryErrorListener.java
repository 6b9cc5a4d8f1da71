package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

/**
 * Handles a failed diary list request by showing the error message, hiding the loading and ending
 * the refresh.
 */
class DiaryErrorListener implements Response.ErrorListener {
    final DiaryActivity activity;

    DiaryErrorListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the raw error message, hides the loading and turns load-more off.
        CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
        activity.hideLoading();
        // Load-more stays off until a DiaryResponseListener response sees a full page with more
        // rows left.
        activity.listView.setPullLoadEnable(false);
        activity.listView.stopRefresh();
    }
}
