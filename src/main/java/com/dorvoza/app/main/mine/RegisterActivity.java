/*
 * Runs a phone-number registration screen in two steps. First, the get-code button checks the
 * number and queues a request to validCodeAltUrl, whose callbacks receive this activity. Then the
 * confirm title button requires a non-empty code, a valid account and a code equal to
 * verificationCode before RegisterLoginThread performs the registration off the main thread. The
 * fields are package-private, so the same-package handler, countdown and dialog classes built with
 * this activity can read and change them.
 */
package com.dorvoza.app.main.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.parser.ApiService;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;

/**
 * 注册页面代码
 * 
 */
public class RegisterActivity extends BaseActivity {

	/**
	 * 初始化界面控件
	 */
	EditText accountField;
	EditText codeField;

	/**
	 * Stays null until onCreate assigns it, so nothing may post countdownRunnable before then.
	 */
	Handler handler;

	/** 验证码的服务器端生成值，用来和客户端输入值做对比 */
	String verificationCode = "";

	/** 全局变量：验证码发送时间间隔 */
	int countdownSeconds = 60;
	Button getCodeButton;
	ApiService apiService = new ApiService();

	/**
	 * 请求队列和返回数据JsonResult
	 */
	private RequestQueue registerQueue;
	JsonResult jsonResult = new JsonResult();
	boolean canGetCode = true;

	/** 具体的倒计时实现 */
	Runnable countdownRunnable = new RegisterCountdown(this);

	/** 初始化控件对象 */
	private void initViews() {
		accountField = (EditText) this.findViewById(R.id.etAccountR);
		codeField = (EditText) findViewById(R.id.etCode);
		getCodeButton = (Button) findViewById(R.id.getTheCode);
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * 请求发送验证码
	 */
	private void requestCode() {
		showLoading();
		// The number is taken straight from the field, and the caller checks it with isValidPhone
		// first. showLoading is called here, and the request's callbacks receive this activity.
		String urlAddr = ApiUrls.validCodeAltUrl + "&PhoneNumber="
				+ accountField.getText().toString();
		JsonObjectRequest request = new JsonObjectRequest(urlAddr, null,
				new RegisterSendSuccess(this),
				new RegisterSendError(this));
		registerQueue.add(request);
	}

	/**
	 * 用来检测输入的账号输入情况
	 * 
	 * @return 账号校验结果
	 */
	private boolean checkAccountInput() {
		// Returns true only when the field is non-empty and isValidPhone accepts it. Each failure
		// shows its own toast, and checking stops at the first failure.
		boolean checkResult = false;
		if (accountField.length() <= 0) {
			CommonHelper.getInstance().showToast(
					appContext,
					getResources().getString(R.string.enter_account_first));
		} else if (!CommonHelper.getInstance().isValidPhone(
				accountField.getText().toString())) {
			CommonHelper.getInstance().showToast(
					appContext,
					getResources().getString(R.string.enter_the_right_phone));
		} else
			checkResult = true;
		return checkResult;

	}

	/**
	 * 启动注册线程，发送请求
	 */
	private void submitRegister() {
		showLoading();
		// Registration runs on its own thread rather than through registerQueue.
		new RegisterLoginThread(this).start();
	}

	/**
	 * 弱密码提示
	 */
	final void showWeakPasswordDialog() {
		// Builds and shows a dialog, so it must be called on the main thread. The dialog cannot be
		// dismissed without choosing a button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您目前的初始密码过于简单，请尽快修改！")
				.setCancelable(false)
				.setPositiveButton("确定", new RegisterGoUpdatePwd(this))
				.setNegativeButton("取消", new RegisterSkipUpdatePwd(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/** 标题按钮点击事件处理 */
	@Override
	protected void onTitleButtonClick(int buttonId) {
		switch (buttonId) {
		case 0:// 返回按钮点击事件
			onBackPressed();
			break;
		case 1:// 确定按钮点击事件处理
			// Checks run in order: empty code, then account, then comparison. For example, an
			// entry of " 4821 " trims to "4821" and submits only if verificationCode equals
			// "4821".
			if (TextUtils.isEmpty(codeField.getText())) {
				CommonHelper.getInstance().showToast(
						appContext,
						getResources()
								.getString(R.string.verification_code_empty));
			} else if (checkAccountInput())// 用户输入检测
			{
				if (codeField.getText().toString().trim()
						.equals(verificationCode))
					submitRegister();
				else {
					CommonHelper.getInstance().showToast(
							appContext,
							getResources().getString(
									R.string.verification_code_error));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePreAnimation();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 点击了获取验证码按钮
		switch (v.getId()) {
		case R.id.getTheCode:
			/**
			 * 发送验证码：需要进行手机号码有效性检测
			 */
			if (CommonHelper.getInstance().isValidPhone(
					accountField.getText().toString())) {
				requestCode();
			} else {
				CommonHelper.getInstance().showToast(
						appContext,
						getResources().getString(R.string.show_error_num));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_register);
		// 设置标题内容
		setTitleBarStyle(
				0,
				"",
				0,
				getResources().getString(R.string.user_register),
				0,
				getResources().getString(
						R.string.ensure));
		handler = new Handler();
		// The queue is created before initViews attaches the get-code click listener, so
		// requestCode never sees a null registerQueue.
		registerQueue = Volley.newRequestQueue(RegisterActivity.this);
		initViews();
	}
}
