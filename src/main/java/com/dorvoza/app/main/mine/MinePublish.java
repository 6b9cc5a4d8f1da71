/*
 * Hosts a two-page ViewPager of MinePublishFragment tabs under a radio group, with page 0 built
 * with type 0 (diary list) and page 1 with type 1 (question list). PublishTypeChecked and
 * PublishPageChange both receive this activity and can reach its package-private radio buttons,
 * pager and currentTab.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PagerAdpter;
import com.dorvoza.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePublish extends BaseActivity {
	
	/**
	 * Static, so one value is shared by every MinePublish instance and outlives any single
	 * activity.
	 */
	static int currentTab = 0;
	private RadioGroup publishGroup;
	RadioButton diaryRadio;
	RadioButton askRadio;

	private PagerAdpter pagerAdapter;
	private List<Fragment> fragments;
	ViewPager publishViewPager;
	
	private void initViewPager() {
		// Fragment list order is page order, so index 0 is the diary tab.
		fragments = new ArrayList<Fragment>();
		fragments.add(MinePublishFragment.newInstance(0));
		fragments.add(MinePublishFragment.newInstance(1));
		pagerAdapter = new PagerAdpter(getSupportFragmentManager(), fragments);
		publishViewPager.setAdapter(pagerAdapter);
		publishViewPager.setCurrentItem(0);
	}
	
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
		initLayout(R.layout.activity_publish);
		setTitleBarStyle(0, "", 0, getResources().getString(
				R.string.my_publish), 0, "");
		// initViews must run first because initListeners and initViewPager both use the views it
		// finds. The listeners are attached to the pager before its adapter is set.
		initViews();
		initListeners();
		initViewPager();
	}
	
	/**
	 * 初始化控件对象
	 */
	private void initViews() {
		publishGroup = (RadioGroup) this.findViewById(R.id.publish_group);
		diaryRadio = (RadioButton) findViewById(R.id.rb_diary);
		askRadio = (RadioButton) findViewById(R.id.rb_ask);
		publishViewPager = (ViewPager) findViewById(R.id.publish_viewpager);
	}
	
	/**
	 * 初始化监听器对象
	 */
	private void initListeners() {
		publishGroup.setOnCheckedChangeListener(new PublishTypeChecked(this));
		publishViewPager.setOnPageChangeListener(new PublishPageChange(this));
	}
}
