/*
 * Paging handler for MinePartakeFragment's diary list.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

/**
 * Refresh reloads the diary list from page 1 in mode 1, and load more requests the next page in
 * mode 2.
 */
class MinePartakeDiaryRefreshListener implements XListView.RefreshListener {
    final MinePartakeFragment fragment;

    MinePartakeDiaryRefreshListener(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadDiaryList(fragment.pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        // After a refresh and two load-mores, pageIndex is 3.
        fragment.loadDiaryList(fragment.pageIndex, 2);
    }
}
