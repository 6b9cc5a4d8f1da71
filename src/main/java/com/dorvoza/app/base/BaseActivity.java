/*
 * Base for the app's screens: on creation it registers the activity in ActivityStack, loads the
 * shared FileCache config, and creates an HttpUtils client and a Volley request queue, which
 * onDestroy stops before removing the activity from ActivityStack again. A subclass calls
 * initLayout with its body layout to get a BaseLayout with a title bar on top, then styles the bar
 * through setTitleBarStyle. Taps on the bar's left and right controls come back through onClick as
 * onTitleButtonClick(0) or (1). Touch dispatch hides the soft keyboard when a press lands outside
 * the focused EditText, and resume and pause are reported to the analytics agent.
 */
package com.dorvoza.app.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorvoza.app.ActivityStack;
import com.dorvoza.app.R;
import com.dorvoza.app.cache.FileCache;
import com.dorvoza.app.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public String actionFlagKey = "action_flag";
    
    // 公共变量
    protected com.lidroid.xutils.http.RequestParams requestParams;
    /**
     * Shared by every subclass as the HTTP method for its requests; static and final, so it is
     * always POST.
     */
    protected static final HttpRequest.HttpMethod requestMethod = HttpRequest.HttpMethod.POST;
    
    // 请求队列
    public RequestQueue requestQueue;

	// app全局context
    public android.content.Context appContext;

	// app配置缓存控件
	public static FileCache appConfig;

	protected HttpUtils utils;

    /**
     * Null until initLayout runs; setTitleBarStyle and onClick both read it, so initLayout must
     * come first.
     */
    protected BaseLayout baseLayout;

	protected int titleIconRes = R.drawable.title;
    /**
     * Created on the first showLoading call and reused after that.
     */
    protected LoadingDialog loadingDialog;
    public Intent intent;

    /**
     * Receives 0 for the left title control and 1 for the right one, as mapped in onClick.
     */
    abstract protected void onTitleButtonClick(int which);

	/**
	 * Choices are encoded in the arguments: a left icon above 1 is a drawable resource, 1 hides
	 * the left control, and 0 with empty text puts the default back arrow and label there. The
	 * title and right button appear when they have a positive resource or non-empty text. All
	 * three strings must be non-null, since their length is read.
	 */
	protected void setTitleBarStyle(int leftIcon, String leftText, int titleBg, String titleName, int rightIcon,
			String rightText) {
		// The title is hidden with GONE when it has neither a background nor text.
		if ((titleBg > 0) || (titleName.length() > 0)) {
			baseLayout.titleNameButton.setVisibility(android.view.View.VISIBLE);
			if (titleBg > 0) baseLayout.titleNameButton.setBackgroundResource(titleBg);
			if (titleName.length() > 0) baseLayout.titleNameButton.setText(titleName);
		} else {
			baseLayout.titleNameButton.setVisibility(android.view.View.GONE);
		}
		// Example: setTitleBarStyle(0, "", ...) shows the back drawable with the back string,
		// while (1, "", ...) leaves the left control invisible but still taking its space.
		if ((leftIcon == 0 && (leftText.length() == 0))) {
			baseLayout.leftText.setVisibility(android.view.View.VISIBLE);
			Drawable d = getResources().getDrawable(R.drawable.comment_back);
	        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
	        // from its minimum size first.
	        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			baseLayout.leftText.setCompoundDrawables(d, null, null, null);
			baseLayout.leftText.setText(getResources().getString(R.string.back));
		} else {
			// A left icon of 1 with text still shows the text, because the text test alone passes
			// here; a negative icon with empty text changes nothing.
			if (leftIcon > 1 || (leftText.length() > 0)) {
				baseLayout.leftText.setVisibility(android.view.View.VISIBLE);
				if (leftIcon > 1) {
					if (leftText.length() > 0) {
						Drawable d = getResources().getDrawable(leftIcon);
				        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
						baseLayout.leftText.setCompoundDrawables(d, null, null, null);
						baseLayout.leftText.setText(leftText);
					} else {
						final Drawable d = getResources().getDrawable(leftIcon);
				        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
						baseLayout.leftText.setCompoundDrawables(d, null, null, null); 
					}
				} else {
					baseLayout.leftText.setText(leftText);
				}
			} else {
				if (leftIcon == 1) { // 清除图标
					baseLayout.leftText.setVisibility(android.view.View.INVISIBLE);
				}
			}
			
		}

		if (rightIcon > 0 || (rightText.length() > 0)) {
			baseLayout.rightButton.setVisibility(android.view.View.VISIBLE);
			if (rightIcon > 0) baseLayout.rightButton.setBackgroundResource(rightIcon);
			if (rightText.length() > 0) baseLayout.rightButton.setText(rightText);
		} else {
			// INVISIBLE rather than GONE, so the right button keeps its place in the bar.
			baseLayout.rightButton.setVisibility(android.view.View.INVISIBLE);
		}
	}

    /**
     * Both transitions only take effect when called right after startActivity or finish, as
     * overridePendingTransition requires.
     */
    protected void overridePreAnimation() {
    	overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    public void overrideTransitionAnimation() {
    	overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }

	/**
	 * Wraps the body in a BaseLayout with the title bar and routes the bar's left and right clicks
	 * to this activity's onClick.
	 */
	protected void initLayout(int layoutId) {
		baseLayout = new BaseLayout(this, layoutId);
		setContentView(baseLayout);

		baseLayout.leftText.setOnClickListener(this);
		baseLayout.rightButton.setOnClickListener(this);
	}
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press can hide the keyboard; the press then goes through the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isOutsideEditText is false when nothing is focused or the focus is not an EditText,
            // so v is non-null whenever its window token is read.
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other events go to the window's views first and reach onTouchEvent only if none of them
        // consumed the event.
        if (getWindow().superDispatchTouchEvent(event))
            return true;
        return onTouchEvent(event);
    }

    /**
     * Compares the touch with the view's window-relative rectangle using strict bounds, so a touch
     * on the edge counts as outside. Example: an EditText at (20, 100) sized 200 by 50 spans x 20
     * to 220 and y 100 to 150; a touch at (120, 130) is inside, one at (120, 160) is outside.
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
    	boolean isOutsideEditText = false;
        if (view != null && view instanceof EditText) {
            int[] leftTop = { 0, 0 };
            view.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom))
            	isOutsideEditText = true;
        }
        return isOutsideEditText;
    }

    public void showLoading() {
        if (loadingDialog == null) {
        	loadingDialog = LoadingDialog.createLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
     	   loadingDialog.dismiss();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View v) {
    	// Any other view that reaches this listener is ignored, so a subclass listening to more
    	// views must override onClick.
    	final int leftButton = 0;
    	final int rightButton = 1;

    	TextView leftText = baseLayout.leftText;
    	Button rightBtn = baseLayout.rightButton;
    	
    	if (v == leftText) {
    		onTitleButtonClick(leftButton);
    	} else if (v == rightBtn) {
    		onTitleButtonClick(rightButton);
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs first, ahead of
        // super.onCreate and any initLayout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        ActivityStack.getInstance().addActivity(this);
    	appContext = getApplicationContext();
		// appConfig is static, so each activity created reassigns the one instance seen by all
		// activities.
		appConfig = FileCache.get(this);
		utils = new HttpUtils();
        // Each activity gets its own queue, which onDestroy stops again.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (requestQueue != null) {
        	requestQueue.cancelAll(requestQueue);
        	// Stops the dispatcher threads of the queue onCreate made.
        	requestQueue.stop();
        }
        // Pairs with the addActivity call in onCreate.
        ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics agent sees each resumed period end.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
