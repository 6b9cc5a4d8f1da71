/*
 * Logs in on a background thread, using the text of RegisterActivity's account field and the
 * stored account identifier. It then posts the resulting Client, which may be null, to the
 * activity handler as a RegisterLoginResult.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.util.SystemSettings;

class RegisterLoginThread extends Thread {
	final RegisterActivity activity;
	RegisterLoginThread(RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Client client = activity.apiService.login(activity.jsonResult, activity.accountField.getText().toString(), SystemSettings.getInstance()
				.getAccountIdentifier(MebApplication.appContext));
		activity.handler.post(new RegisterLoginResult(this, client));
	}
}
