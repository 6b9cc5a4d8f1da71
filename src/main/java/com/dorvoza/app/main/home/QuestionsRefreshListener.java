/*
 * Pages the question list in the current category: refresh sets pageIndex to 1 and loads in mode
 * 1, and load-more increments it and loads in mode 2.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

/**
 * 问答列表下拉刷新与加载更多
 */
class QuestionsRefreshListener implements XListView.RefreshListener {
    final QuestionsAnswersActivity activity;

    QuestionsRefreshListener(QuestionsAnswersActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadQuestions(activity.categoryId, 1);
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadQuestions(activity.categoryId, 2);
    }
}
