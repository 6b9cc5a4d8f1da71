/*
 * Runs on RegisterActivity's handler after RegisterLoginThread has logged in. A non-null Client
 * becomes CurrentClient.client, and its profile is saved through SystemSettings before the
 * weak-password dialog opens. A null Client shows the message from jsonResult instead. In both
 * cases loading ends and the code countdown state is reset.
 */
package com.dorvoza.app.main.mine;

import android.text.TextUtils;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;

class RegisterLoginResult implements Runnable {
	private final Client client;
	final RegisterLoginThread thread;

	RegisterLoginResult(RegisterLoginThread thread, Client client) {
		this.thread = thread;
		this.client = client;
	}

	@Override
	public void run() {
		if (client != null) {
			CurrentClient.client = client;
			int cid = client.getCid();
			// The display name falls back to cName when the nickname is empty or null.
			String nickName = TextUtils.isEmpty(client.getcNickName()) ? client.getcName() : client.getcNickName();
			String headportrait = client.getHeadImg();
			String ageStage = client.getcAgeScope();
			String sex = client.getcSex();
			String signature = client.getSignature();
			String areaName = client.getAreaName();
			int aid = client.getAid();
			int isTalent = client.getIsTalent();

			// A missing area name defaults to 重庆, and an aid of 0 defaults to 189.
			SystemSettings.getInstance().setLoginInfo(MebApplication.appContext, cid, nickName, headportrait, ageStage, sex, signature,
					TextUtils.isEmpty(areaName) ? "重庆" : areaName, aid == 0 ? 189 : aid, isTalent, 1);

			thread.activity.showWeakPasswordDialog();
		} else {
			CommonHelper.getInstance().showToast(thread.activity.appContext, thread.activity.jsonResult.getMsg());
		}
		thread.activity.hideLoading();
		// With canGetCode false, the next countdown run restores the get-code button instead of
		// ticking.
		thread.activity.canGetCode = false;
		thread.activity.countdownSeconds = 60;
	}
}
