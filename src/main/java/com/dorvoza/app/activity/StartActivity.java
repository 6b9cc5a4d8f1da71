/*
 * Splash screen that fades the image in. When the network is up, it picks a device identifier,
 * requests app info on first start, and after 3 seconds posts StartActivityLaunchRunnable. Without
 * a network only a toast is shown and nothing is scheduled, so the screen stays.
 */
package com.dorvoza.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.umeng.analytics.MobclickAgent;

/**
 * 欢迎界面
 */
public class StartActivity extends BaseActivity {

    private ImageView splashImage;
    /**
     * The device id, or the Android id when the device id is empty.
     */
    private String appNumber;

    private void requestAppInfo(String appNumber) {
        String url = ApiUrls.createTouristUrl + "&appnumber=" + appNumber;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new StartActivityConfigListener(this),
                new StartActivityErrorListener(this));

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onTitleButtonClick(int which) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // 友盟统计
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setAutoLocation(true);
        MobclickAgent.updateOnlineConfig(this);

        splashImage = (ImageView) findViewById(R.id.ivStart);

        // Opacity goes from 0.3 to full over 2000 ms, ending before the 3000 ms launch delay.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        splashImage.setAnimation(alphaAnimation);

        if (CommonHelper.getInstance().isNetworkConnected(this)) {
            if (CommonHelper.getInstance().getDeviceId(MebApplication.appContext).equals("")) {
                appNumber = CommonHelper.getInstance().getAndroidId(appContext);
            } else {
                appNumber = CommonHelper.getInstance().getDeviceId(appContext);
            }
            // Only the first start sends the request. It runs alongside the launch timer, which
            // does not wait for the reply.
            if (SystemSettings.getInstance().isFirstStart(MebApplication.appContext)) {
                requestAppInfo(appNumber);
            }

            new Handler().postDelayed(new StartActivityLaunchRunnable(this), 3000L);

        } else {

            CommonHelper.getInstance().showToast(appContext, this.getResources().getString(R.string.current_network_not_available));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "start" event each time the screen resumes.
        MobclickAgent.onEvent(this, "start");
    }
}
