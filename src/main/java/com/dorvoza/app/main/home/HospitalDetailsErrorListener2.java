package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class HospitalDetailsErrorListener2 implements Response.ErrorListener{
    final HospitalDetailsActivity activity;

    HospitalDetailsErrorListener2(HospitalDetailsActivity activity){this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
        activity.hideLoading();
    }
}
