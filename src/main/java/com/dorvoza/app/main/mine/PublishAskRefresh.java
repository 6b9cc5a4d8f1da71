/*
 * Refresh listener for the ask list. A pull down reloads page 1 in mode 1, and a load more asks
 * for the next page in mode 2.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

class PublishAskRefresh implements XListView.RefreshListener {
	final MinePublishFragment fragment;
	PublishAskRefresh(MinePublishFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadAskList(fragment.pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadAskList(fragment.pageIndex, 2);
	}
}
