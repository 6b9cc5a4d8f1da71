/*
 * Opens PublishActivity with publish_type 1 when the wenda choice of the publish popup is tapped,
 * then unchecks the publish button, restores the bar to currentTab and closes the popup.
 */
package com.dorvoza.app;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.activity.PublishActivity;

class PublishWendaClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        mainActivity.intent = new Intent(mainActivity, PublishActivity.class);
        mainActivity.intent.putExtra("publish_type", 1);
        mainActivity.startActivity(mainActivity.intent);
        // Must come right after startActivity for this transition to apply to it.
        mainActivity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
        MainActivity.publishTab.setChecked(false);
        MainActivity.checkTab(mainActivity.currentTab);
        mainActivity.publishPopup.dismiss();
    }

    final MainActivity mainActivity;

    PublishWendaClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
