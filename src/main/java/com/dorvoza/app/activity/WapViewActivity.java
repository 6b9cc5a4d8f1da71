/*
 * Shows the page named by the wap_url extra in a WebView with JavaScript and the app cache on.
 * Every link stays inside this view, and a loading indicator is held until a page finishes.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;

/**
 * WAP视图
 */
@SuppressLint("SetJavaScriptEnabled")
public class WapViewActivity extends BaseActivity {

    private WebView webView;

    private class WapViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Fires for every finished page, while showLoading runs only once, in loadPage.
            hideLoading();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {
        webView.loadUrl(url);
        // The client is attached right after loadUrl on the same thread, before the asynchronous
        // load can report back.
        webView.setWebViewClient(new WapViewClient());
        showLoading();
    }

    @Override
    protected void onTitleButtonClick(int which) {
        // Only the left button does anything.
        if (which == 0) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePreAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.wap_view_activity);

        setTitleBarStyle(0, "", R.drawable.meierbein, "", 0, "");

        webView = (WebView) findViewById(R.id.wap_view_wap);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本

        Intent wapIntent = getIntent();
        String wapUrl = wapIntent.getStringExtra("wap_url");

        loadPage(wapUrl);
    }
}
