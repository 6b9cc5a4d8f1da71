/*
 * Pull-down resets pageIndex to 1 and reloads with mode 1, which replaces the list. Pull-up
 * advances pageIndex, then loads with mode 2, which appends.
 */
package com.dorvoza.app.activity;

import com.dorvoza.app.widget.XListView;

class DoctorRefreshListener implements XListView.RefreshListener {

    DoctorRefreshListener(SelectPublishDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageIndex = 1;
        this.activity.loadPage(1);
    }

    @Override
    public void onLoadMore() {
        this.activity.pageIndex++;
        this.activity.loadPage(2);
    }

    final SelectPublishDoctorActivity activity;
}
