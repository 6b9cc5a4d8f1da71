/*
 * Drives comment paging on the detail screen: pulling down reloads page 1 in mode 1, and pulling
 * up advances activity.pageIndex and loads that page in mode 2.
 */
package com.dorvoza.app.main.home;

import android.widget.ScrollView;

import com.dorvoza.app.pulltorefrshlib.PullToRefreshBase;

/**
 * 评论列表下拉刷新与上拉加载
 */
class DetailsPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final QuestionsOrDiaryDetailActivity activity;

    DetailsPullRefreshListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase <ScrollView> refreshView) {
        activity.pageIndex = 1;
        activity.loadComments(1, activity.pageIndex);
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase <ScrollView> refreshView) {
        // Incremented before the request so loadComments receives the next page; for example, 1
        // becomes 2.
        activity.pageIndex++;
        activity.loadComments(2, activity.pageIndex);
    }
}
