/*
 * Switches the question list to another category: highlights the tab, puts a fresh CaseAdapter of
 * type 1011 on the list, resets paging and loads page 1 in mode 1.
 */
package com.dorvoza.app.main.home;

import android.view.View;

import com.dorvoza.app.adapter.CaseAdapter;

/**
 * 问答分类按钮点击
 */
class QuestionsCategoryClickListener implements View.OnClickListener {
    private final int position;
    final QuestionsAnswersActivity activity;
    private final String[] items;

    QuestionsCategoryClickListener(QuestionsAnswersActivity activity, int position, String[] items) {
        this.activity = activity;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        activity.highlightTab(position);
        activity.questionAdapter = new CaseAdapter(activity, 1011);
        activity.questionList.setAdapter(activity.questionAdapter);
        activity.pageIndex = 1;
        // items holds category ids as decimal strings; loadQuestions takes the category first and
        // the mode second.
        activity.categoryId = Integer.parseInt(items[position]);
        activity.showLoading();
        activity.loadQuestions(activity.categoryId, 1);
    }
}
