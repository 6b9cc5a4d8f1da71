/*
 * Drives the resend countdown on FindPwdActivity's verification-code button. Each run, while
 * canSendCode is true, it decrements countdownSeconds, shows the value on the button and reposts
 * itself one second later through the activity's handler. At zero it re-enables the button, clears
 * verifyCode, shows an expiry toast and resets the counter to 60.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

/**
 * Countdown for re-obtain the verification code
 */
class CodeCountdownTask implements Runnable {
    final FindPwdActivity activity;

    CodeCountdownTask(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.canSendCode) {
            // This branch posts nothing, so the one-second chain ends here until some caller posts
            // the task again.
            if (activity.countdownSeconds == 0) {
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setBackgroundResource(R.drawable.yanzhengcode);
                activity.getCodeButton.setText(activity.getResources().getString(R.string.get_the_verification_code));
                activity.verifyCode = "";
                CommonHelper.getInstance().showToast(activity.appContext,
                        activity.getResources().getString(R.string.verification_code_expired_re_acquisition));
                activity.countdownSeconds = 60;
            } else {
                // The pre-decrement means a counter of 60 first shows 59, and the run that shows 0
                // is followed by the reset branch one second later.
                activity.getCodeButton.setText(
                        String.valueOf(--activity.countdownSeconds)
                                + activity.getResources().getString(R.string.seconds_can_re_obtain));
                activity.handler.postDelayed(this, 1000);
            }
        }
    }
}
