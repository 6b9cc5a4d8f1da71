/*
 * Opens PublishActivity with publish_type 2 when the riji choice of the publish popup is tapped,
 * then unchecks the publish button, restores the bar to currentTab and closes the popup.
 */
package com.dorvoza.app;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.activity.PublishActivity;

class PublishRijiClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        mainActivity.intent = new Intent(mainActivity, PublishActivity.class);
        mainActivity.intent.putExtra("publish_type", 2);
        mainActivity.startActivity(mainActivity.intent);
        // Must come right after startActivity for this transition to apply to it.
        mainActivity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
        MainActivity.publishTab.setChecked(false);
        MainActivity.checkTab(mainActivity.currentTab);
        mainActivity.publishPopup.dismiss();
    }

    final MainActivity mainActivity;

    PublishRijiClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
