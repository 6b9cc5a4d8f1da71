/*
 * Drives DiaryActivity paging from XListView gestures: refresh resets pageIndex to 1 and loads
 * with type 1, while load-more increments pageIndex before loading with type 2.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

class DiaryRefreshListener implements XListView.RefreshListener {
	final DiaryActivity activity;

	DiaryRefreshListener(DiaryActivity diaryActivity) {
		this.activity = diaryActivity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadDiaryList(1, activity.projectId);
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex += 1;
		activity.loadDiaryList(2, activity.projectId);
	}
}
