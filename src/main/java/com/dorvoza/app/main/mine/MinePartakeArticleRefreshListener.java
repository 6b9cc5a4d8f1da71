/*
 * Paging handler for MinePartakeFragment's article list. The same pageIndex drives the diary,
 * doctor and question lists too, so a load-more here continues from the page the last list
 * reached.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

/**
 * Refresh reloads the article list from page 1 in mode 1, and load more fetches the next page
 * in mode 2. pageIndex is shared.
 */
class MinePartakeArticleRefreshListener implements XListView.RefreshListener {
    final MinePartakeFragment fragment;

    MinePartakeArticleRefreshListener(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadArticleList(fragment.pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadArticleList(fragment.pageIndex, 2);
    }
}
