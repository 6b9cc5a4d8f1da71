/*
 * Shows an order list screen. onCreate sets the order layout and title, finds the XListView, and
 * attaches a MineOrderItemListener built with this activity to handle item taps.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.widget.XListView;

public class MineOrder extends BaseActivity {
	/** 标题按钮点击事件处理 */
	@Override
	protected void onTitleButtonClick(int buttonId) {
		switch (buttonId) {
		case 0:// 返回按钮点击事件
			onBackPressed();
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews needs this layout to find orderListView, and initListeners would hit a null
		// list if it ran before initViews.
		initLayout(R.layout.activity_order);
		setTitleBarStyle(0, "", 0, getResources().getString(
				R.string.title_my_order), R.drawable.search, "");
		initViews();
		initListeners();
	}

	private XListView orderListView;

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		orderListView = (XListView) this.findViewById(R.id.orderListView);
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		orderListView.setOnItemClickListener(new MineOrderItemListener(this));
	}
}
