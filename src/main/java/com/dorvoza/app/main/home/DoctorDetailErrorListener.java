package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class DoctorDetailErrorListener implements Response.ErrorListener {
    final DoctorDetailsActivity activity;

    DoctorDetailErrorListener(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error message; the detail views keep their current values, and the buttons
        // work without the details.
        CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
        activity.hideLoading();
        activity.bindListeners();
    }
}
