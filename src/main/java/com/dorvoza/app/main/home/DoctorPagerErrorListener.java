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
        // Rows are left unchanged; the load-more stops and its page is asked for again next time.
        CommonHelper.getInstance().showToast(fragment.getActivity(), error.getMessage());
        fragment.xListView.stopLoadMore();
        fragment.pageIndex--;
    }
}
