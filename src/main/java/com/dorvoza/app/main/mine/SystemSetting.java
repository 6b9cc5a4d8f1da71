/*
 * Settings screen that wires six rows to actions: follow on Weibo, follow on WeChat, rate in the
 * app market, feedback, clear cache and log out. It also shows the app's version name. onCreate
 * must set the layout before initViews looks up the rows, and it starts ShareSDK, which onDestroy
 * stops again. Every row click goes through onClick. The Weibo follow reports back to
 * SettingShareListener, cache clearing runs as a SettingClearCache task posted to the handler, and
 * logout clears preferences and the user session before leaving the screen.
 */
package com.dorvoza.app.main.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.PreferenceCleaner;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.DialogUtil;

/**
 * 系统基本设置界面
 */
public class SystemSetting extends BaseActivity {
    private LinearLayout weixinLayout, weiboLayout;// 关注微信、新浪微博
    private LinearLayout praiseLayout;// 给好评
    private LinearLayout feedbackLayout;// 意见反馈
    private LinearLayout clearCacheLayout;// 清空本地
    private LinearLayout logoutLayout;// 注销登录
    private TextView versionText;// 版本信息

    /**
     * SettingHandler receives this activity; within this class the handler is used only to delay
     * the cache-clearing task.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SettingHandler(this);

    // 初始化视图
    private void initViews() {
        weixinLayout = (LinearLayout) findViewById(R.id.layout_guanzhu_weixing);
        weiboLayout = (LinearLayout) findViewById(R.id.layout_guanzhu_weibo);
        praiseLayout = (LinearLayout) findViewById(R.id.layout_women_pingfen);
        feedbackLayout = (LinearLayout) findViewById(R.id.layout_yijianfankui);
        clearCacheLayout = (LinearLayout) findViewById(R.id.layout_qingkong_bendi);
        logoutLayout = (LinearLayout) findViewById(R.id.layout_tuichu);
        versionText = (TextView) findViewById(R.id.theRightVc);
        // 显示版本号信息
        try {
            // getVersionName can throw NameNotFoundException; the label then keeps its layout text
            // and the stack trace is printed.
            String versionName = CommonHelper.getInstance().getVersionName(this);
            versionText.setText("当前版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        weixinLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    // 关注微博
    private void followWeibo() {
        // Depends on ShareSDK.initSDK having run in onCreate; the result of followFriend arrives
        // at SettingShareListener, not here.
        Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        weibo.setPlatformActionListener(new SettingShareListener(this));
        weibo.followFriend("示例品牌网");
    }

    @Override
    protected void onTitleButtonClick(int buttonId) {
        if (buttonId == 0) {// back button
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // After the base back handling, finish closes this screen and overridePreAnimation applies
        // the exit transition.
        super.onBackPressed();
        finish();
        overridePreAnimation();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_guanzhu_weibo:// 关注微博
                // The stored follow flag blocks a repeat follow request; when it is set, only a
                // toast is shown.
                if (SystemSettings.getInstance().isFocusWeiBo(MebApplication.appContext)) {
                    CommonHelper.getInstance().showToast(appContext, "已经关注新浪微博");
                } else {
                    followWeibo();
                }
                break;
            case R.id.layout_guanzhu_weixing:// 关注微信

                CommonHelper.getInstance().showToast(appContext, "关注微信");
                // Both a toast and a confirm dialog appear, and the dialog's choice is handled by
                // SettingOptionListener.
                DialogUtil.showConfirmDialog(this, "关注微信", "示例品牌", new SettingOptionListener(this));
                break;
            case R.id.layout_women_pingfen:// 评分
                try {
                    // Builds a market-scheme link for this app's own package name; the intent also
                    // gets FLAG_ACTIVITY_NEW_TASK.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    // Reached on any exception from building or starting the intent, for example
                    // when no installed app handles market links.
                    CommonHelper.getInstance().showToast(appContext, "您没有安装应用市场");
                }
                break;
            case R.id.layout_yijianfankui:// 意见反馈
                DialogUtil.showCommentDialog(this, utils);
                break;
            case R.id.layout_qingkong_bendi:// 清空本地
                showLoading();
                // Loading shows at once, but SettingClearCache runs only after a fixed 2000 ms
                // delay on the handler.
                handler.postDelayed(new SettingClearCache(this), 2000);
                break;
            case R.id.layout_tuichu:// 注销登录
                showLoading();
                // Preferences are cleared before the login check, so they are wiped even when
                // nobody is logged in.
                PreferenceCleaner.clearPreferences(this);
                if (SystemSettings.getInstance().isLogin(MebApplication.appContext)) {
                    SystemSettings.getInstance().clearUserSession(MebApplication.appContext);
                    this.onBackPressed();
                } else {
                    CommonHelper.getInstance().showToast(appContext, "请先登录哦");
                }
                // Loading is hidden in both branches, because the whole logout runs synchronously
                // inside this click.
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before initViews calls findViewById, and bindClickListeners
        // needs those lookups to have found the rows.
        initLayout(R.layout.activity_syssetting);
        setTitleBarStyle(0, "", 0, getResources().getString(R.string.sys_setting), 0, "");
        ShareSDK.initSDK(this);// share sdk
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ShareSDK.initSDK in onCreate.
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
