/*
 * Shows a radio-group tab strip above a frame in which one fragment is visible at a time. onCreate
 * sets the layout. initViews then places adapter position 0 into the frame and records it as
 * currentFragment, and initListeners hands this activity to MineFriendTabListener. Later changes
 * go through switchFragment, which hides the old fragment, adds or shows the new one, and keeps
 * currentFragment pointing at what is on screen.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.MineMsgFragAdapter;
import com.dorvoza.app.base.BaseActivity;

public class MineFriend extends BaseActivity {
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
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
		// The layout must be set before initViews looks up views, and initListeners must follow
		// initViews because it uses messageGroup.
		initLayout(R.layout.activity_minemsg);
		setTitleBarStyle(0, "", 0, getResources().getString(R.string.my_friend),
				R.drawable.search, "");
		initViews();
		initListeners();
	}
	
	private RadioGroup messageGroup;
	FrameLayout msgContent;
	
	/**
	 * Fragment适配器
	 */
	MineMsgFragAdapter messageAdapter;

	/**
	 * 当前Fragment
	 */
	Fragment currentFragment;

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		messageGroup = (RadioGroup) this.findViewById(R.id.message_group);
		msgContent = (FrameLayout) findViewById(R.id.msg_content);
		messageAdapter = new MineMsgFragAdapter(getSupportFragmentManager());
		// The adapter is driven by hand in PagerAdapter call order (instantiateItem,
		// setPrimaryItem, finishUpdate), with the plain frame as its container.
		currentFragment = (Fragment) messageAdapter.instantiateItem(
				msgContent, 0);
		messageAdapter.setPrimaryItem(msgContent, 0, currentFragment);
		messageAdapter.finishUpdate(msgContent);
	}

	/**
	 * 初始化事件
	 */
	private void initListeners() {
		messageGroup
				.setOnCheckedChangeListener(new MineFriendTabListener(this));
	}

	/**
	 * 切换Fragment
	 */
	public void switchFragment(Fragment fromFragment, Fragment toFragment) {

		// Selecting the fragment that is already current does nothing. fromFragment, not
		// currentFragment, is the one hidden, so callers must pass the fragment now showing.
		if (currentFragment != toFragment) {
			currentFragment = toFragment;
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();

			// 先判断是否被add过
			if (!toFragment.isAdded()) {
				// 未添加，隐藏当前的Fragment，添加下一个到Activity中
				transaction.hide(fromFragment).add(R.id.msg_content, toFragment).commitAllowingStateLoss();
			} else {
				// 隐藏当前的Fragment，显示下一个
				transaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
			}
		}
	}
}
