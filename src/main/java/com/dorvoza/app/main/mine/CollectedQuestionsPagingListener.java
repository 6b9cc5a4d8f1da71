/*
 * Drives paging of the collected-questions list. Refresh sets the shared pageIndex back to 1 and
 * loads in mode 1. Load-more increments pageIndex and loads in mode 2.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

class CollectedQuestionsPagingListener implements XListView.RefreshListener {
	final MineCollenctionFragment fragment;

	CollectedQuestionsPagingListener(MineCollenctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadAskedPage(fragment.pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadAskedPage(fragment.pageIndex, 2);
	}

}
