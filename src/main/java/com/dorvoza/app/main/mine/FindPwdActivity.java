/*
 * First step of password recovery: the user types a phone number, requests a verification code,
 * types the code, and confirms with the title bar button. The code request and the recovery
 * request both go through this activity's Volley queue. Their replies go to separate listener
 * classes, each of which receives this activity. The typed code is checked locally against
 * verifyCode before the recovery request is sent.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;

/**
 * 修改密码时获取验证码的步骤
 */
public class FindPwdActivity extends BaseActivity {
    private RequestQueue findPwdQueue;
    private EditText accountInput, codeInput;
    Button getCodeButton;
    Handler handler;

    /**
     * Stays empty until something outside this class sets it; while it is empty, confirming always
     * shows the wrong-code toast.
     */
    String verifyCode = "";

    JsonResult result = new JsonResult();

    // 获取验证码的倒计时
    int countdownSeconds = 60;
    /**
     * The countdown fields are package-private, so they are visible to the countdown task, which
     * is built with this activity when the fields are initialized.
     */
    boolean canSendCode = true;
    Runnable countdownTask = new CodeCountdownTask(this);

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.etAccountR);
        codeInput = (EditText) findViewById(R.id.etCode);
        getCodeButton = (Button) findViewById(R.id.getTheCode);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * 提交找回密码请求
     */
    private void submitVerification(String code) {
        showLoading();
        // Builds the recovery URL with the account text as PhoneOrEmail; success and failure go to
        // the two listener classes given this activity.
        String url = ApiUrls.findPasswordUrl + "&PhoneOrEmail=" +
                accountInput.getText().toString();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new FindPwdResponseListener(this), new FindPwdFailureListener(this));
        findPwdQueue.add(jsonRequest);
    }

    // 检查输入的账户是否为手机号或邮箱
    private boolean validateAccount() {
        boolean proceed = true;
        // Passes when the text is either a valid email or a valid phone number; it fails, after a
        // toast, only when both checks reject it.
        if (!CommonHelper.getInstance().isValidEmail(accountInput.getText().toString()) &&
                (!CommonHelper.getInstance().isValidPhone(accountInput.getText().toString()))) {
            CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.account_for_Email_or_phone));
            proceed = false;
        }

        return proceed;
    }

    private void requestPhoneCode() {
        // 向手机发送验证码
        showLoading();
        // Sends the account text as PhoneNumber; onClick has already checked that it is a valid
        // phone number.
        String url = ApiUrls.validCodeAltUrl + "&PhoneNumber="
                + accountInput.getText().toString();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
                new FindPwdSendSuccess(this), new FindPwdSendError(this));
        findPwdQueue.add(jsonRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLayout(R.layout.activity_register);
        setTitleBarStyle(0, "", 0,
                getResources().getString(R.string.find_pwd), 0,
                getResources()
                        .getString(R.string.ensure));
        // Created in onCreate on the main thread, so tasks posted to it run on the UI thread; the
        // countdown Runnable already exists, as a field.
        handler = new Handler();
        findPwdQueue = Volley.newRequestQueue(getApplicationContext());
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        this.overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getTheCode:
            // 输入账户之后点击了“获取验证码”按钮
                if (CommonHelper.getInstance().isValidPhone(accountInput.getText().toString())) {
                    // Codes can be requested only for phone numbers, although the confirm step
                    // also accepts an email.
                    requestPhoneCode();
                } else {
                    CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.show_error_num));
                }
                break;
        }
    }

    @Override
    protected void onTitleButtonClick(int which) {
        switch (which) {
            case 0:
                onBackPressed();
                break;
            case 1:
                if (validateAccount()) {
                    // The typed code is trimmed before comparing, and it must exactly match a
                    // non-empty verifyCode; for example, " 1234 " matches "1234".
                    if (!verifyCode.isEmpty() && verifyCode.equals(codeInput.getText().toString().trim())) {
                        submitVerification(codeInput.getText().toString());
                    }else{
                        CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.verification_code_error_input_again));
                    }

                }
                break;
            default:
                break;
        }
    }
}
