package com.dorvoza.app.activity;

import com.dorvoza.app.widget.XListView;

class DoctorRefreshListener implements XListView.XListViewListener {

    DoctorRefreshListener(SelectPublishDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 1;
        SelectPublishDoctorActivity.loadDoctorList(this.activity, 1);
    }

    @Override
    public void onLoadMore() {
        this.activity.pageIndex++;
        SelectPublishDoctorActivity.loadDoctorList(this.activity, 2);
    }

    final SelectPublishDoctorActivity activity;
}
