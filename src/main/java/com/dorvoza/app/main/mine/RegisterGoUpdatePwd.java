/*
 * Dialog button handler in RegisterActivity. It opens UpdatePwdActivity with a custom transition,
 * then cancels the dialog. It then finishes every activity on ActivityStack and finally backs out
 * of the registration screen through onBackPressed.
 */
package com.dorvoza.app.main.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvoza.app.ActivityStack;
import com.dorvoza.app.activity.UpdatePwdActivity;

class RegisterGoUpdatePwd implements DialogInterface.OnClickListener {
	final RegisterActivity activity;
	RegisterGoUpdatePwd(RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.intent = new Intent(activity, UpdatePwdActivity.class);
		activity.startActivity(activity.intent);
		activity.overrideTransitionAnimation();
		dialog.cancel();
		ActivityStack.getInstance().finishAll();
		activity.onBackPressed();
	}
}
