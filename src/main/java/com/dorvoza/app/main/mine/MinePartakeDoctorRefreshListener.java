/*
 * Paging handler for MinePartakeFragment's doctor list. It uses the same pageIndex field as the
 * article, diary and question listeners.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

/**
 * Refresh reloads the doctor list from page 1 in mode 1, and load more requests the next page in
 * mode 2.
 */
class MinePartakeDoctorRefreshListener implements XListView.RefreshListener {
    final MinePartakeFragment fragment;

    MinePartakeDoctorRefreshListener(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadDoctorList(fragment.pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        // After a refresh, the first load-more asks for page 2.
        fragment.loadDoctorList(fragment.pageIndex, 2);
    }
}
