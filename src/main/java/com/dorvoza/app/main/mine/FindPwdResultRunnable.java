/*
 * Runs on the FindPwdActivity handler after a password-recovery reply. It always toasts the
 * message in activity.result, hides loading and clears canSendCode. On success it also drops the
 * cached client, sets the find-password flag in SystemSettings and unwinds the activity stack to
 * LoginActivity.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.ActivityStack;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;

class FindPwdResultRunnable implements Runnable {
	private final boolean success;
	final FindPwdResponseListener owner;

	FindPwdResultRunnable(FindPwdResponseListener owner,boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		CommonHelper.getInstance().showToast(owner.activity.appContext,
				owner.activity.result.getMsg());
		owner.activity.hideLoading();
		
		if (success) {
			CurrentClient.client = null;
			SystemSettings.getInstance().setFindPwd(MebApplication.appContext, true);
			ActivityStack.getInstance().finishTo(LoginActivity.class);
			owner.activity.onBackPressed();
		}
		
		owner.activity.canSendCode = false;
	}

}
