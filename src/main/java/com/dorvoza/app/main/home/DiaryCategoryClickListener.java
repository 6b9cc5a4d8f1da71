/*
 * Switches the diary list to another project: highlights the button, puts a fresh empty
 * CaseAdapter on the list, resets paging and loads page 1 for the chosen project id.
 */
package com.dorvoza.app.main.home;

import android.view.View;

import com.dorvoza.app.adapter.CaseAdapter;

/**
 * 日记分类按钮点击，按项目筛选加载
 */
class DiaryCategoryClickListener implements View.OnClickListener {
    final DiaryActivity activity;
    private final int index;
    private final String[] items;

    DiaryCategoryClickListener(DiaryActivity activity, int index, String[] items) {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        activity.highlightButton(index);
        // A new adapter drops the previous project's rows before the new page arrives; 1012 is the
        // same type DiaryItemClickListener sends to the detail screen.
        activity.adapter = new CaseAdapter(activity, 1012);
        activity.listView.setAdapter(activity.adapter);
        activity.pageIndex = 1;
        // items holds project ids as decimal strings; a non-numeric entry makes parseInt throw
        // NumberFormatException.
        activity.projectId = Integer.parseInt(items[index]);
        activity.showLoading();
        activity.loadDiaryList(1, activity.projectId);
    }
}
