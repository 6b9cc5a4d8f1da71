package com.dorvoza.app.main.home;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final QuestionsOrDiaryDetailActivity activity;

    DetailsClickListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tap reloads the collect status; nothing is toggled here.
        activity.loadCollectStatus();
    }
}
