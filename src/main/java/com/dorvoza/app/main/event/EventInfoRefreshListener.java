/*
 * Pages an EventInfoFragment's list: refresh resets its shared pageIndex to 1 and loads with type
 * 1, and load-more increments it and loads with type 2.
 */
package com.dorvoza.app.main.event;

import com.dorvoza.app.widget.XListView;

class EventInfoRefreshListener implements XListView.RefreshListener {
    final EventInfoFragment fragment;

    EventInfoRefreshListener(EventInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadArticles(fragment.pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadArticles(fragment.pageIndex, 2);
    }
}
