/*
 * Refresh listener for the diary list. It shares the fragment's pageIndex with the ask list's
 * listener, setting it to 1 on a pull down and advancing it on a load more.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.XListView;

//下拉刷新数据监听
class PublishDiaryRefresh implements XListView.RefreshListener {
	final MinePublishFragment fragment;
	PublishDiaryRefresh(MinePublishFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.loadDiaryList(fragment.pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadDiaryList(fragment.pageIndex, 2);
	}
}
