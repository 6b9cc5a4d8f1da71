/*
 * Shows one activity or article, chosen by the "details_type" and "request_details_id" intent
 * extras. It fetches the detail JSON with Volley, then fills the author row, title, HTML body and
 * optional picture, and it runs a collect toggle. The toggle's state lives in collectState:
 * CollectClickListener reads it, and only the three CommonHelper callbacks registered in initViews
 * change it, along with the button icon. ShareClickListener reads requestId and titleText from
 * here.
 */
package com.dorvoza.app.main.event;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.listener.CancelCollectInterface;
import com.dorvoza.app.listener.CollectInterface;
import com.dorvoza.app.listener.CollectStatusInterface;
import com.dorvoza.app.model.EventBody;
import com.dorvoza.app.model.EventDetailsBody;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.TitleBarHelper;

@SuppressLint("NewApi")
public class EventDetailActivity extends BaseActivity{
	
	private TextView backButton;
	private ImageView shareButton,imageView,collectButton;
	private RelativeLayout titleLayout;
	private TextView nameText,sexText,timeText;
	TextView titleText;
	private CircleImageView avatarImage;
	private WebView contentWebView; 
	/**
	 * Both come from the intent and are -1 when the extra is missing.
	 */
	int requestId,detailsType;
	
	@SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
	private void initViews(){
		shareButton = (ImageView) findViewById(R.id.title_iv_share);
		collectButton = (ImageView) findViewById(R.id.title_iv_collection);
		nameText = (TextView) findViewById(R.id.public_case_name);
		sexText = (TextView) findViewById(R.id.public_case_sex);
		avatarImage = (CircleImageView) findViewById(R.id.answer_civ_img);
		titleLayout = (RelativeLayout) findViewById(R.id.include_share_rl_title);
		backButton = (TextView) findViewById(R.id.share_title_tv_back);
		TitleBarHelper.getInstance().initTitleBar(appContext, titleLayout);
		timeText = (TextView) findViewById(R.id.event_time_text);
		timeText.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.event_details_tv_title);
		contentWebView = (WebView) findViewById(R.id.event_details_tv_web_content);
		imageView =  (ImageView) findViewById(R.id.event_details_iv);
		
		backButton.setOnClickListener(new BackClickListener(this));
		contentWebView.setHorizontalScrollBarEnabled(true);
		WebSettings webSettings = contentWebView.getSettings();
		webSettings.setDefaultFontSize(14);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		
		shareButton.setOnClickListener(new ShareClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		
		//设置监听器，显示已经收藏状态
		CommonHelper.setCollectStatusListener(new CollectStatusInterface() {
			@SuppressLint("NewApi")
			@Override
			public void onStatusChange() {
				// Both the status query result and a successful add end in the same state:
				// collected icon and collectState 1, so the next click deletes.
				collectButton.setBackground(getResources().getDrawable(R.drawable.collect_yes));
				collectState = 1;
			}
		});
		//设置监听器，更改为已收藏状态，并改变UI显示
		CommonHelper.setCollectListener(new CollectInterface() {
			@SuppressLint("NewApi")
			@Override
			public void collectOnchange() {
				collectButton.setBackground(getResources().getDrawable(R.drawable.collect_yes));
				collectState = 1;
			}
		});
		//设置监听器，更改为未收藏状态，并改变UI显示
		CommonHelper.setCancelCollectListener(new CancelCollectInterface() {
			@SuppressLint("NewApi")
			@Override
			public void onCancelChange() {
				// After a cancel the icon returns to collect_no and collectState to 0, so the next
				// click adds again.
				collectButton.setBackground(getResources().getDrawable(R.drawable.collect_no));
				collectState = 0;
			}
		});
	}
	
	/**
	 * Fills the views from an activity body; the server's image paths are relative and get the
	 * image host prefixed.
	 */
	void showEventBody(EventBody eventbody){
		nameText.setText(eventbody.getNickname());
		sexText.setText(eventbody.getAreaname()+"  "+eventbody.getSex());
		timeText.setText(eventbody.getCreatetime());
		ImageLoader.getInstance().displayImage("http://img.beautyapp.example" + eventbody.getHeadimg(), avatarImage);
		titleText.setText(eventbody.getActivitytitle());
		String content = eventbody.getActivitycontent();
		// Plain newlines would collapse in HTML, so they become line breaks, e.g. "a\nb" shows as
		// two lines.
		content=content.replace("\n","<br />");
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		// With no activity image the view is set to GONE; nothing in this class makes it visible
		// again.
		if (StringChecks.isNullOrEmpty(eventbody.getActivityimg())) {
			imageView.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage("http://img.beautyapp.example" + eventbody.getActivityimg(), imageView);
		}
	}
	
	/**
	 * 1 means collected, 0 not; it starts at 0 until a callback reports otherwise.
	 */
	int collectState = 0;

	
	/**
	 * 根据请求来的id向服务器请求数据
	 */
	private void requestDetails(){
		// url stays null when detailsType is neither 1011 nor 1012.
		String url = null;
		//1011为活动详情，1012为文章详情
		if(detailsType == 1011){
			url = ApiUrls.activityDetailedUrl + "&acID="+requestId;
		}else if(detailsType == 1012){
			url = ApiUrls.articleDetailedUrl + "&arID="+requestId;
		}
		Log.e("url", url);

		// The collect state is queried alongside the details request, so the icon updates apart
		// from the body.
		CommonHelper.getInstance().queryCollectState(appContext, 1, requestId, requestQueue);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(url,null,new EventDetailResponseListener(this),
				new EventDetailErrorListener(this));
		jsonRequest.setShouldCache(true);
		requestQueue.add(jsonRequest);
	}
	
	protected void showEventDetails(EventDetailsBody eventDetailsBody) {
		nameText.setText(eventDetailsBody.getNickname());
		sexText.setText(eventDetailsBody.getAreaname()+"  "+eventDetailsBody.getSex());
		timeText.setText(eventDetailsBody.getPublishtime());
		ImageLoader.getInstance().displayImage("http://img.beautyapp.example" + eventDetailsBody.getHeadimg(), avatarImage);
		titleText.setText(eventDetailsBody.getTitle());
		// Unlike the activity body, article content is loaded without newline conversion.
		contentWebView.loadDataWithBaseURL(null, eventDetailsBody.getArtcontent(), "text/html", "utf-8", null);
		if (StringChecks.isNullOrEmpty(eventDetailsBody.getImgurl())) {
			imageView.setVisibility(View.GONE);
		} else {
			// imgurl is a comma-separated list of paths; the first is the article's picture.
			ImageLoader.getInstance().displayImage("http://img.beautyapp.example" + eventDetailsBody.getImgurl().split(",")[0], imageView);
		}
	}
	
	/**
	 * Does nothing; back, share and collect are wired to their own listeners in initViews.
	 */
	@Override
	protected void onTitleButtonClick(int index) {
		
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
        this.setContentView(R.layout.activity_event_detail);
        requestId = getIntent().getIntExtra("request_details_id", -1);
        detailsType = getIntent().getIntExtra("details_type", -1);
        // initViews runs before any request, so the views and collect callbacks exist when
        // responses arrive.
        initViews();
		// Without a network nothing is fetched and the views keep their layout defaults.
		if (CommonHelper.getInstance().isNetworkAvailable(this)) {
			requestDetails();
		}
	}
}
