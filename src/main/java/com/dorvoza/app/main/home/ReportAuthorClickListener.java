/*
 * Click handler on QuestionsOrDiaryDetailActivity that passes each tap straight to reportAuthor.
 * It keeps no state of its own.
 */
package com.dorvoza.app.main.home;

import android.view.View;

class ReportAuthorClickListener implements View.OnClickListener {
    final QuestionsOrDiaryDetailActivity activity;

    ReportAuthorClickListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tap sends the report request again; nothing is toggled here.
        activity.reportAuthor();
    }
}
