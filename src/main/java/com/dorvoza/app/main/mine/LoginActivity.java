/*
 * Signs the user in with a phone number and password, or through QQ, WeChat or Sina Weibo via
 * ShareSDK. Password login sends a Volley request whose reply goes to LoginResponseListener.
 * Platform login either reuses a still-valid authorization or asks the platform for user info, and
 * ShareSDK's callbacks become messages to handler. handleLoginResult stores a Client, saves the
 * profile, requests a RongIM token, and then either sends the user to change the password or
 * broadcasts success and closes. loginType must be set before a platform login starts, because the
 * open-id URL and the stored open id both read it.
 */
package com.dorvoza.app.main.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UpdatePwdActivity;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener{

    EditText accountInput;
    EditText passwordInput;
    private Button loginButton;
    private Button forgetButton;

    /**
     * 存放使用第三方登录的平台，1表示QQ,2表示新浪微博,3表示微信,4表示我们注册
     */
    int loginType;

    /**
     * loginType in the numbering SystemSettings keeps: 2 QQ, 4 新浪微博, 3 微信
     */
    int logType() {
        // Maps button codes to the stored numbering: QQ's 1 becomes 2 and Sina's 2 becomes 4,
        // while WeChat's 3 and the app's own 4 stay the same.
        return loginType == 1 ? 2 : loginType == 2 ? 4 : loginType;
    }

    JsonResult result = new JsonResult();

    /**
     * ShareSDK outcomes arrive here as messages 4, 3 and 2 for user info, error and cancel.
     */
    @SuppressLint({"HandlerLeak", "CommitPrefEdits"})
    Handler handler = new LoginShareHandler(this);

    private ImageButton qqButton;
    private ImageButton weixinButton;
    private ImageButton sinaButton;
    private RequestQueue loginQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLayout(R.layout.activity_login);
        setTitleBarStyle(0, "", 0, getResources().getString(
                R.string.user_login), 0,
                getResources().getString(R.string.register));
        // Used only by password login; the token and open-id requests go through the inherited
        // utils instead.
        loginQueue = Volley.newRequestQueue(this);
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        initViews();
        bindClickListeners();
    }

    // (1) 初始化布局
    private void initViews() {
        accountInput = (EditText) findViewById(R.id.etAccount);
        passwordInput = (EditText) findViewById(R.id.etPwd);
        loginButton = (Button) findViewById(R.id.btnLogin);
        forgetButton = (Button) findViewById(R.id.btnForget);
        qqButton = (ImageButton) findViewById(R.id.btnQQ);
        weixinButton = (ImageButton) findViewById(R.id.btnWeiXin);
        sinaButton = (ImageButton) findViewById(R.id.btnSina);
    }


    // (3) 绑定监听器
    private void bindClickListeners() {
        loginButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
    }


    /**
     * @param uid 用户id
     */
    void requestRongToken(int uid) {
        // The user info provider is registered before the token request is sent, and the reply
        // goes to TokenHttpCallback.
        RongIM.setGetUserInfoProvider(new LoginUserInfoProvider(this), false);
        String url = ApiUrls.tokenUrl + "&uid=" + uid;
        utils.send(requestMethod, url,
                new TokenHttpCallback(this));
    }

    // 输入手机号和密码进行登录
    private void loginWithPassword() {
        // Goes ahead only when the account is a non-empty valid phone number and the password is
        // non-empty; each failure shows its own toast and sends nothing.
        boolean proceed = false;
        if (!TextUtils.isEmpty(accountInput.getText().toString())
                && CommonHelper.getInstance().isValidPhone(accountInput.getText().toString())) {
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.enter_the_password));
            } else {
                proceed = true;
            }
        } else {
            CommonHelper.getInstance().showToast(appContext, "请输入正确的手机号哦");
        }

        if (proceed) {
            // Both network checks must pass; otherwise a toast is shown and loading never starts.
            if(!CommonHelper.getInstance().isNetworkAvailable(this) || !CommonHelper.getInstance().isNetworkConnected(this)){
                CommonHelper.getInstance().showToast(appContext, getString(R.string.connect_to_network_first));
                return;
            }
            showLoading();
            Log.i("adfasdfasdf", SystemSettings.getInstance().getAccountIdentifier(MebApplication.appContext));
            // Account and password are URI-encoded, loginType is fixed at 4, and the
            // SystemSettings device identifier is sent as appnumber.
            String url = ApiUrls.userLoginUrl + "&lname="
                    + Uri.encode(accountInput.getText().toString())
                    + "&lpwd=" + Uri.encode(passwordInput.getText().toString())
                    + "&loginType=4" + "&SourceType=4"
                    + "&appnumber=" + SystemSettings.getInstance()
                    .getAccountIdentifier(MebApplication.appContext);

            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
                    new LoginResponseListener(this),
                    new LoginErrorListener(this));
            loginQueue.add(jsonRequest);
        }
    }

    /**
     * 通过第三方授权登录平台
     *
     * @param plat 授权登录平台
     */
    private void loginWithPlatform(Platform plat) {
        // Loading is shown before either branch, so it is visible both for a reused authorization
        // and for a user-info request.
        showLoading();
        // A still-valid authorization with a non-empty stored user id skips the platform dialog;
        // the id is saved as the open id under logType() and used to log in directly.
        if (plat.isValid()) {
            // 平台已验证过授权，并且还未过期，返回 ture
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                SystemSettings.getInstance().setThirdPartyOpenId(
                        getApplicationContext(), userId, logType());
                loginWithOpenId(userId);
                return;
            }
        }

        // Otherwise this activity becomes the platform listener, SSO is turned on, and showUser
        // asks for user info; the outcome arrives in onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    /**
     * 处理登录返回的结果
     *
     * @param client
     */
    void handleLoginResult(Client client) {
        // The client is kept in CurrentClient before its fields are copied into SystemSettings.
        CurrentClient.client = client;
        int cid = client.getCid();
        String nickName = client.getcNickName();
        String name = client.getcName();
        String headImg = client.getHeadImg();

        String ageScope = client.getcAgeScope();
        String sex = client.getcSex();
        String signature = client.getSignature();
        String cLocation = client.getAreaName();
        int aId = client.getAid();
        int isTalent = client.getIsTalent();
        String cLocationNew = "";
        // An empty area name falls back to a fixed city name and an aId of 0 to 189, so the saved
        // profile never holds either empty value.
        if(TextUtils.isEmpty(cLocation)){
            cLocationNew = "重庆";
        } else {
            cLocationNew = cLocation;
        }
        if (aId == 0)
            aId = 189;
        SystemSettings.getInstance().setFullUserInfo(MebApplication.appContext, cid, nickName, name,
                headImg, ageScope, sex, signature, cLocationNew, aId, isTalent, client.getTel());

        // The RongIM token is requested on both branches below.
        requestRongToken(cid);

        // When the SystemSettings flag is set, UpdatePwdActivity opens over this screen, which
        // stays open; otherwise a broadcast on actionFlagKey with RESULT_CODE 3 reports the login
        // and the screen closes.
        if (SystemSettings.getInstance().isFindPwd(MebApplication.appContext)) {
            // 要求用户修改密码
            CommonHelper.getInstance().showToast(appContext, "为了你的账户安全，请及时修改密码");
            intent = new Intent(LoginActivity.this, UpdatePwdActivity.class);
            startActivity(intent);
            this.overrideTransitionAnimation();
        } else {
            Intent broadcast = new Intent();
            broadcast.setAction(actionFlagKey);
            broadcast.putExtra("RESULT_CODE", 3);
            sendBroadcast(broadcast);
            onBackPressed();
        }
    }

    // 利用第三方登录平台返回的数据进行登录，发送openId和loginType
    void loginWithOpenId(String openId) {
        // An empty device id is replaced by the Android id, and the result is sent as appnumber.
        String deviceId = CommonHelper.getInstance().getDeviceId(getApplicationContext());
        if (deviceId.equals("")) {
            deviceId =  CommonHelper.getInstance().getAndroidId(getApplicationContext());
        } else {
            deviceId = CommonHelper.getInstance().getDeviceId(getApplicationContext());
        }
        // The URL carries loginType in the button numbering (1, 2 or 3), not the logType() value
        // used for the stored open id.
        String loginUrl = ApiUrls.oauthLoginUrl + "&openid=" + openId
                + "&loginType=" + loginType + "&SourceType=4"
                + "&appnumber=" + deviceId;
        Log.e("loginUrl", loginUrl);
        // Sent as a POST through the inherited utils, with the reply going to LoginHttpCallback.
        utils.send(HttpRequest.HttpMethod.POST, loginUrl,
                new LoginHttpCallback(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Loading is hidden before finishing, because the screen can close while a login is still
        // running.
        hideLoading();
        finish();
        this.overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnLogin:
                loginWithPassword();
                break;
            case R.id.btnForget:
                // 实现忘记密码跳到修改密码界面
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this,
                        FindPwdActivity.class);
                startActivity(intent);
                break;
            // Each platform button sets loginType before starting, because logType() and
            // loginWithOpenId read it.
            case R.id.btnQQ:
                // QQ登录
                loginType = 1;
                loginWithPlatform(new QQ(this));
                break;
            case R.id.btnWeiXin:
                // 微信登录
                loginType = 3;
                loginWithPlatform(new Wechat(this));
                break;
            case R.id.btnSina:
                // 新浪登录
                loginType = 2;
                loginWithPlatform(new SinaWeibo(this));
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
                // The second title button opens registration, and this screen stays open
                // underneath.
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                overrideTransitionAnimation();
                break;
        }
    }

    /**
     * 通过第三方登录返回的结果
     *
     * @param plat   授权登录平台
     * @param action 请求行为
     * @param res    返回数据
     */
    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // Only user-info results are handled; they become message 4, whose obj holds the platform
        // name and the result map.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{plat.getName(), res};
            handler.sendMessage(msg);
        }
    }

    /**
     * 请求登录授权时出错
     *
     * @param plat   授权登录平台
     * @param action 请求行为
     * @param t      异常
     */
    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Only user-info failures send message 3, but the stack trace is printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    /**
     * 请求登录授权时被取消
     *
     * @param plat   授权登录平台
     * @param action 请求行为
     */
    @Override
    public void onCancel(Platform plat, int action) {
        // Only a cancelled user-info request sends message 2; other cancels are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with initSDK in onCreate, so ShareSDK is released when the screen goes away.
        ShareSDK.stopSDK(this);
    }

}
