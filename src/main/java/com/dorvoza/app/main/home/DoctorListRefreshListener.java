/*
 * Paging handler for HospitalDetailsPagerFragment's doctor list. It calls loadDoctors with the
 * mode first (1 for a refresh, 2 for a load-more) and the page second.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

//XListView的刷新和加载更多监听
class DoctorListRefreshListener implements XListView.RefreshListener {
    final HospitalDetailsPagerFragment fragment;

    DoctorListRefreshListener(HospitalDetailsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.currentPage = 1;
        fragment.loadDoctors(1, fragment.currentPage);
    }

    @Override public void onLoadMore() {
        // DoctorListErrorListener reverses this increment when the request fails.
        fragment.currentPage++;
        fragment.loadDoctors(2, fragment.currentPage);
    }
}
