package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class DoctorErrorListener implements Response.ErrorListener {
    final DoctorActivity activity;

    DoctorErrorListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows a fixed message instead of the error text; the list keeps its rows and load-more
        // state, and a failed load-more leaves pageIndex on the page before it.
        CommonHelper.getInstance().showToast(activity.appContext, "请求失败,请稍后再试");
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
    }
}
