/*
 * Dialog button handler on RegisterActivity. It broadcasts RESULT_CODE 3 under the activity's
 * actionFlagKey action, closes the dialog, finishes every activity in ActivityStack and then backs
 * out of this one.
 */
package com.dorvoza.app.main.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvoza.app.ActivityStack;

class RegisterSkipUpdatePwd implements DialogInterface.OnClickListener {
	final RegisterActivity activity;
	RegisterSkipUpdatePwd(RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(activity.actionFlagKey);
		intent.putExtra("RESULT_CODE", 3);
		activity.sendBroadcast(intent);
		dialog.cancel();
		ActivityStack.getInstance().finishAll();
		activity.onBackPressed();
	}
}
