/*
 * Runs on UpdateMineInfo's handler after UpdateInfoThread's upload. On success it toasts
 * operate_success, clears CurrentClient.client, saves the edited profile fields under the current
 * id and closes the screen. On failure it toasts sendResult's message. Loading is hidden in both
 * cases.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;

class UpdateInfoCallback implements Runnable {
	private final boolean success;
	final UpdateInfoThread owner;

	UpdateInfoCallback(UpdateInfoThread owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			CommonHelper.getInstance().showToast(owner.info.appContext,
					owner.info.getResources().getString(R.string.operate_success));
			CurrentClient.client = null;
			// The saved values are read from the input fields at this moment, not from the params
			// that were uploaded.
			SystemSettings.getInstance().setBasicUserInfo(
					MebApplication.appContext,
					SystemSettings.getInstance().getCurrentId(
							owner.info.getApplicationContext()), owner.info.nickNameInput.getText()
							.toString(), owner.info.userNameInput.getText().toString(),
					owner.info.sexValue, owner.info.signatureInput.getText().toString(),
					owner.info.placeInput.getText().toString(), owner.info.areaId);
			owner.info.finish();
		} else {
			CommonHelper.getInstance().showToast(owner.info.appContext,
					owner.info.sendResult.getMsg());
		}
		owner.info.hideLoading();
	}

}
