/*
 * Drives paging of the collected-cases list. Pull-to-refresh resets the shared fragment.pageIndex
 * to 1 and reloads in mode 1. Load-more increments pageIndex and requests mode 2.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

class CollectedCasesPagingListener implements XListView.RefreshListener {
	final MineCollenctionFragment fragment;

	CollectedCasesPagingListener(MineCollenctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadDiaryedPage(fragment.pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadDiaryedPage(fragment.pageIndex, 2);
	}

}
