/*
 * Drives EventActivitiesFragment's paging. It adjusts the fragment's pageIndex and calls
 * loadActivities with mode 1 for a refresh or mode 2 for more.
 */
package com.dorvoza.app.main.event;

import com.dorvoza.app.widget.XListView;

class ActivitiesRefreshListener implements XListView.RefreshListener {
    final EventActivitiesFragment fragment;

    ActivitiesRefreshListener(EventActivitiesFragment fragment) {
        // This is an explicit call to Object's constructor and has no effect.
        super();
        this.fragment = fragment;
    }

    public void onRefresh() {
        // A refresh restarts from page 1 and replaces the list.
        this.fragment.pageIndex = 1;
        this.fragment.loadActivities(this.fragment.pageIndex, 1);
    }

    public void onLoadMore() {
        // The page index advances before the request, and the results are appended.
        ++this.fragment.pageIndex;
        // After a refresh and two load-mores, pageIndex is 3.
        this.fragment.loadActivities(this.fragment.pageIndex, 2);
    }
}
