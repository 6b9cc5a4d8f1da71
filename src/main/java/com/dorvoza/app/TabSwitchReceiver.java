/*
 * Turns a RESULT_CODE broadcast into a tab choice: code 2 calls selectTab(3) and code 3 calls
 * selectTab(2), which checks the mine tab.
 */
package com.dorvoza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, which matches no case and changes nothing.
        int type = intent.getIntExtra("RESULT_CODE", 0);
        switch (type) {
            case 2:
                MainActivity.selectTab(3);
                break;
            case 3:

                MainActivity.selectTab(2);
                break;

        }
    }
}
