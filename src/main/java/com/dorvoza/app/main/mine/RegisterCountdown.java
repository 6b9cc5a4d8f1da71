/*
 * Drives the verification-code countdown on RegisterActivity's get-code button, rescheduling
 * itself on the activity handler every second. While canGetCode is true, it counts down; at zero
 * it restores the button, clears the code and resets the count to 60. When canGetCode is false, it
 * restores the button and sets canGetCode back to true.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

class RegisterCountdown implements Runnable {
	final RegisterActivity activity;
	RegisterCountdown(RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.canGetCode) {
			if (activity.countdownSeconds == 0) {
				activity.getCodeButton.setEnabled(true);
				activity.getCodeButton.setBackgroundResource(R.drawable.yanzhengcode);
				activity.getCodeButton.setText(activity.getResources().getString(R.string.get_the_verification_code));
				activity.verificationCode = "";
				activity.codeField.setText("");
				activity.countdownSeconds = 60;
				CommonHelper.getInstance().showToast(activity.appContext,
						activity.getResources().getString(R.string.verification_code_expired_re_acquisition));
			} else {
				// Because of the pre-decrement, a count of 60 first shows 59. Each run posts
				// itself again after 1000 ms until the count reaches 0.
				activity.getCodeButton.setText((--activity.countdownSeconds) + activity.getResources().getString(R.string.seconds_can_re_obtain));
				activity.handler.postDelayed(this, 1000);
			}
		} else {
			activity.canGetCode = true;
			activity.codeField.setText("");
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setBackgroundResource(R.drawable.yanzhengcode);
			activity.getCodeButton.setText(activity.getResources().getString(R.string.get_the_verification_code));
			activity.verificationCode = "";
		}
	}
}
