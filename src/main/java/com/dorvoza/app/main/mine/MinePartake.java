/*
 * Builds a four-page ViewPager of MinePartakeFragment tabs with a matching radio group. Page
 * position equals the type passed to newInstance, so page 0 is the fragment whose onCreateView
 * loads the question list, and page 2 loads the doctor list. MinePartakeTabListener and
 * MinePartakePageListener both receive this activity, and from them its package-private radio
 * buttons, viewPager and currentTab are reachable.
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

/**
 * 我的参与页面
 */
public class MinePartake extends BaseActivity {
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
		initLayout(R.layout.activity_partake);
		setTitleBarStyle(0, "", 0, getResources().getString(
				R.string.my_participation), 0, "");
		initViews();
		initListeners();
	}

	private PagerAdpter pagerAdapter;
	private List<Fragment> fragments;
	private RadioGroup partakeGroup;
	RadioButton diaryedRadio;
	RadioButton askedRadio;
	RadioButton doctorRadio;
	RadioButton informationRadio;
	ViewPager viewPager;
	/**
	 * Starts at 0, the same page that initViews selects with setCurrentItem(0).
	 */
	int currentTab = 0;

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		partakeGroup = (RadioGroup) this.findViewById(R.id.partake_group);
		
		askedRadio = (RadioButton) this.findViewById(R.id.rb_asked);
		diaryedRadio = (RadioButton) this.findViewById(R.id.rb_diaryed);
		doctorRadio = (RadioButton) this.findViewById(R.id.rb_doctor);
		informationRadio = (RadioButton) this.findViewById(R.id.rb_information);
		
		
		viewPager = (ViewPager) this.findViewById(R.id.collection_viewpager);
		fragments = new ArrayList<Fragment>();
		// List order fixes page order: index n holds the fragment created with type n, for n from
		// 0 to 3.
		fragments.add(MinePartakeFragment.newInstance(0));
		fragments.add(MinePartakeFragment.newInstance(1));
		fragments.add(MinePartakeFragment.newInstance(2));
		fragments.add(MinePartakeFragment.newInstance(3));
		pagerAdapter = new PagerAdpter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	/**
	 * 初始化事件
	 */
	private void initListeners() {
		// Runs after initViews, which creates partakeGroup and viewPager; in the other order both
		// calls would hit null fields.
		partakeGroup.setOnCheckedChangeListener(new MinePartakeTabListener(this));
		viewPager.setOnPageChangeListener(new MinePartakePageListener(this));
	}
}
