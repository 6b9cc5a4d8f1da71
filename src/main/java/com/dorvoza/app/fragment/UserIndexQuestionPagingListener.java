/*
 * Pull-to-refresh and load-more handler for UserIndexFragment's question list. The second argument
 * to loadQuestionPage is the load mode: 1 replaces the list and 2 appends to it.
 */
package com.dorvoza.app.fragment;

import com.dorvoza.app.widget.XListView;

class UserIndexQuestionPagingListener implements XListView.RefreshListener {
    final UserIndexFragment fragment;

    UserIndexQuestionPagingListener(UserIndexFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Pull-to-refresh restarts from page 1. pageIndex lives on the fragment and is shared with the
     * other paging listener.
     */
    public void onRefresh() {
        // Because of the reset, loadQuestionPage always receives 1 here, whatever page was reached
        // before.
        this.fragment.pageIndex = 1;
        this.fragment.loadQuestionPage(this.fragment.pageIndex, 1);
    }


    /**
     * pageIndex is incremented before the request, so page 1 is followed by page 2.
     */
    public void onLoadMore() {
        this.fragment.pageIndex += 1;
        this.fragment.loadQuestionPage(this.fragment.pageIndex, 2);
    }
}
