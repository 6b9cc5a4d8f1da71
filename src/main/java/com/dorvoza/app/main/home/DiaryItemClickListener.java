/*
 * Opens the detail screen for the tapped diary, passing its case id and detail type 1012, which
 * CaseDetailResponseListener parses with parseCaseDetail.
 */
package com.dorvoza.app.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 日记列表项点击，打开详情
 */
class DiaryItemClickListener implements AdapterView.OnItemClickListener {
    final DiaryActivity activity;

    DiaryItemClickListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, QuestionsOrDiaryDetailActivity.class);
        // position is one ahead of the adapter's case list, so position 1 opens the first case.
        intent.putExtra("request_details_id", activity.adapter.getCases().get(position - 1).getId());
        intent.putExtra("details_type", 1012);
        activity.startActivity(intent);
    }
}
