/*
 * Pages the doctor list for the current project: refresh sets pageIndex to 1 and loads in mode 1,
 * and load-more increments it and loads in mode 2.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

/**
 * 医生列表下拉刷新与加载更多
 */
class DoctorPullRefreshListener implements XListView.RefreshListener {
    final DoctorActivity activity;

    DoctorPullRefreshListener(DoctorActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadDoctorList(1, activity.projectId);
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadDoctorList(2, activity.projectId);
    }
}
