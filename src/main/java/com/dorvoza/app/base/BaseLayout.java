/*
 * Builds a screen as a RelativeLayout holding the shared title bar at the top and a caller's body
 * layout under it, and exposes the bar's views as public fields for BaseActivity to style and
 * listen to.
 */
package com.dorvoza.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.widget.TitleBarHelper;

public class BaseLayout extends RelativeLayout {

    public RelativeLayout titleBar;
	public TextView leftText;
	public Button titleNameButton;
	public Button rightButton;

	/**
	 * Adds no children, so all four view fields stay null.
	 */
	public BaseLayout(Context context) {
		super(context);
	}

    @SuppressLint("InflateParams")
	public BaseLayout(Context context, int bodyLayoutId) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the title root's layout params from its XML are ignored
        // and replaced by topParams below.
        RelativeLayout titleLayout = (RelativeLayout)inflater.inflate(R.layout.base_titlebar, null); 
        titleBar = (RelativeLayout)titleLayout.findViewById(R.id.titleBar);
        leftText = (TextView)titleLayout.findViewById(R.id.titlebar_tv_left);
        rightButton = (Button)titleLayout.findViewById(R.id.titlebar_btn_right);
        titleNameButton = (Button)titleLayout.findViewById(R.id.titlebar_btn_titlename);
        TitleBarHelper.getInstance().initTitleBar(context, titleBar);

        
        LayoutParams topParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(titleLayout, topParams);

        LayoutParams bodyParams = new LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The body is placed below the title layout's id, full width and sized to its content
        // height.
        bodyParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
        View bodyLayout = inflater.inflate(bodyLayoutId, null);
        addView(bodyLayout, bodyParams);
	}

}
