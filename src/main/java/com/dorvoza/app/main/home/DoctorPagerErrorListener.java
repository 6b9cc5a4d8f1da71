package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class DoctorPagerErrorListener implements Response.ErrorListener {
    final DoctorDetailsPagerFragment fragment;

    DoctorPagerErrorListener(DoctorDetailsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Toast only; rows and load-more state are left unchanged.
        CommonHelper.getInstance().showToast(fragment.getActivity(), error.getMessage());
    }
}
