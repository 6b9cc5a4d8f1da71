/*
 * Paging handler for MinePartakeFragment's question list.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

/**
 * Refresh reloads the question list from page 1 in mode 1, and load more fetches the next page
 * in mode 2. pageIndex is shared with the fragment's other lists.
 */
class MinePartakeQuestionRefreshListener implements XListView.RefreshListener {
    final MinePartakeFragment fragment;

    MinePartakeQuestionRefreshListener(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        // Because of the reset, loadQuestionList always receives 1 on a refresh.
        fragment.loadQuestionList(fragment.pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadQuestionList(fragment.pageIndex, 2);
    }
}
