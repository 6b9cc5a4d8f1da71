/*
 * Pages a doctor's case list: refresh reloads page 1 in mode 1, and load-more steps pageIndex and
 * loads that page in mode 2; loadCases takes the page first and the mode second.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

/**
 * 案例列表下拉刷新与加载更多
 */
class DoctorPagerPullRefreshListener implements XListView.RefreshListener {
    final DoctorDetailsPagerFragment fragment;

    DoctorPagerPullRefreshListener(DoctorDetailsPagerFragment fragment) {
        this.fragment = fragment;
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadCases(fragment.pageIndex, 1);
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadCases(fragment.pageIndex, 2);
    }
}
