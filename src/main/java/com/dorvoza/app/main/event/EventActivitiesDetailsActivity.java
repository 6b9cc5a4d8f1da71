/*
 * Shows a web page whose address arrives in the "activities_url" intent extra, in a zoomable
 * single-column WebView. A loading indicator stays up until a page finishes, and title button 0 or
 * the back key closes the screen.
 */
package com.dorvoza.app.main.event;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;

public class EventActivitiesDetailsActivity extends BaseActivity {
	
	private WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		webView = (WebView) findViewById(R.id.wvActivity);
		String url = getIntent().getStringExtra("activities_url");
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.loadUrl(url);
		// The client makes followed links load inside this WebView instead of leaving it, and
		// hides the indicator each time a page finishes.
		webView.setWebViewClient(new DetailWebViewClient());
		showLoading();
	}

	@Override
	protected void onTitleButtonClick(int index) {
		// Index 0 is the only title button handled; it acts as back.
		if(index==0){
			onBackPressed();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePreAnimation();
	}
	
	private class DetailWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideLoading();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_activity_detail);
		this.setTitleBarStyle(0, "", 0, this.getResources().getString(R.string.title_details), 0, "");
		initWebView();
	}
}
