/*
 * Switches the doctor list to another project: stops any running refresh or load-more, and puts a
 * fresh empty DoctorAdapter on the list. It then resets paging to page 1 and loads that page in
 * mode 1 for the parsed project id.
 */
package com.dorvoza.app.main.home;

import android.view.View;

import com.dorvoza.app.adapter.DoctorAdapter;

/**
 * 专家分类按钮点击
 */
class DoctorCategoryClickListener implements View.OnClickListener {
    final DoctorActivity activity;
    private final int index;
    private final String[] items;

    DoctorCategoryClickListener(DoctorActivity activity, int index, String[] items) {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        activity.highlightButton(index);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.adapter = new DoctorAdapter(activity);
        activity.listView.setAdapter(activity.adapter);
        activity.pageIndex = 1;
        // items holds project ids as decimal strings; a non-numeric entry makes parseInt throw
        // NumberFormatException.
        activity.projectId = Integer.parseInt(items[index]);
        activity.showLoading();
        activity.loadDoctorList(1, activity.projectId);
    }
}
