/*
 * Drives paging of the collected-doctors list. Refresh resets the shared pageIndex to 1 and loads
 * in mode 1. Load-more increments pageIndex and loads in mode 2.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

class CollectedDoctorsPagingListener implements XListView.RefreshListener {
	final MineCollenctionFragment fragment;

	CollectedDoctorsPagingListener(MineCollenctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadDoctorPage(fragment.pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadDoctorPage(fragment.pageIndex, 2);
	}

}
