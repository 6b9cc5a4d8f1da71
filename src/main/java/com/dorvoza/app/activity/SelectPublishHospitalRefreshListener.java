/*
 * Turns the list's pull gestures into hospital requests for the stored cityId. A refresh goes back
 * to page 1 with load mode 1, and load more advances pageIndex and uses mode 2.
 */
package com.dorvoza.app.activity;

import com.dorvoza.app.widget.XListView;

class SelectPublishHospitalRefreshListener implements XListView.RefreshListener {

	final SelectPublishHospitalActivity activity;

	SelectPublishHospitalRefreshListener(SelectPublishHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadHospitalList(activity.cityId, 1);
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex += 1;
		activity.loadHospitalList(activity.cityId, 2);
	}
}
