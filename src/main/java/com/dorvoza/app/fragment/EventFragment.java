/*
 * Shows two tabs, events and news, as radio buttons above a ViewPager holding one child fragment
 * per tab, with a cursor image under the selected tab. onCreateView inflates the layout and
 * initViews looks up the views; setupPager then attaches the adapter and measures the cursor
 * before bindListeners wires the tabs. A tab tap sets the pager page and a swipe checks the
 * matching tab, and either path slides the cursor by one tab width over 300 ms. Page start and end
 * are reported to the analytics agent on resume and pause.
 */
package com.dorvoza.app.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PagerAdpter;
import com.dorvoza.app.main.event.EventActivitiesFragment;
import com.dorvoza.app.main.event.EventInfoFragment;
import com.dorvoza.app.widget.TitleBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表页面
 * 
 *
 */
public class EventFragment extends Fragment {
    /**
     * Name reported to the analytics agent in onResume and onPause.
     */
    private final String pageName = "ActivityFragment";

	private RadioGroup radioGroup;
	private RadioButton activityRadio,newsRadio;
	private RelativeLayout titleLayout;

	ViewPager viewPager;
	private View rootView = null;
	/**
	 * Page shown before the latest selection; onPageSelected reads it to choose the cursor
	 * direction and then updates it.
	 */
	private int currentPage = 0;
	private ImageView cursorView = null;
	private Animation cursorAnimation = null;

	private List<Fragment> fragmentList;

	/**
	 * cursorWidth is the cursor bitmap's width and cursorOffset the gap before the cursor inside
	 * one tab; initCursor sets both.
	 */
	private int cursorWidth;
	private int cursorOffset;

	/**
	 * 绑定事件
	 */
	private void bindListeners(){
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Distance from the cursor's spot in the first tab to the same spot in the second,
				// which is one tab width: with a 720-pixel screen and a 100-pixel cursor,
				// cursorOffset is 130 and offset is 130 * 2 + 100 = 360.
				int offset = cursorOffset * 2 + cursorWidth;
				if (checkedId == activityRadio.getId()) {
					// 活动
					cursorAnimation = new TranslateAnimation(offset, 0, 0, 0);
					newsRadio.setTextColor(getResources().getColor(
							R.color.app_title_bg));
					activityRadio.setTextColor(getResources()
							.getColor(R.color.black_real));
					viewPager.setCurrentItem(0);
				} else if (checkedId == newsRadio.getId()) {
					// 资讯
					cursorAnimation = new TranslateAnimation(0, offset, 0, 0);
					activityRadio.setTextColor(getResources().getColor(
							R.color.app_title_bg));
					newsRadio.setTextColor(getResources().getColor(
							R.color.black_real));
					viewPager.setCurrentItem(1);
				}

				// setFillAfter keeps the cursor where the animation ends instead of snapping back
				// to its start.
				cursorAnimation.setFillAfter(true);
				cursorAnimation.setDuration(300);
				cursorView.startAnimation(cursorAnimation);
			}
		});
	}
	
	/**
     * 初始化页面控件
     */
    private void initViews(View view) {
    	activityRadio = (RadioButton)view.findViewById(R.id.rb_activity);
		// 设置选中后的文本颜色
		activityRadio.setTextColor(getResources().getColor(R.color.app_title_bg));
		newsRadio = (RadioButton)view.findViewById(R.id.rb_news);
		viewPager = (ViewPager)view.findViewById(R.id.hd_viewpager);
		radioGroup = (RadioGroup)view.findViewById(R.id.hd_group);
		
        titleLayout = (RelativeLayout) view.findViewById(R.id.include_rl_title);
        TitleBarHelper.getInstance().initTitleBar(getActivity(), titleLayout);

        // cursorView must be found before setupPager, since the initCursor call inside it sets the
        // cursor's image matrix.
        cursorView  = (ImageView)view.findViewById(R.id.event_iv_cursor);
        setupPager();
        bindListeners();
    }
    
	/**
	 * 加载Viewpager
	 */
	private void setupPager() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(EventActivitiesFragment.getInstance());
		fragmentList.add(EventInfoFragment.getInstance());

		viewPager.setAdapter(new PagerAdpter(getFragmentManager(), fragmentList));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Two tabs, so each takes half the screen width.
		initCursor(2);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// A swipe checks the tab of the page now shown, so tapping the other tab switches back. Its
			// listener runs once (RadioGroup.check would run it for both tabs) and before the colours
			// below, as after a tap.
			(position == 0 ? activityRadio : newsRadio).setChecked(true);
			int offset = cursorOffset * 2 + cursorWidth;

			// The case follows the previous page in currentPage; the new position only decides
			// whether a new cursor animation is built for a move between pages 0 and 1.
			switch (currentPage) {
			case 0:
				if (position == 1) {
					cursorAnimation = new TranslateAnimation(0, offset, 0, 0);
				}
				newsRadio.setTextColor(getResources().getColor(
						R.color.app_title_bg));
				activityRadio.setTextColor(getResources().getColor(
						R.color.black_real));

				break;
			case 1:
				if (position == 0) {
					cursorAnimation = new TranslateAnimation(offset, 0, 0, 0);
				}
				activityRadio.setTextColor(getResources().getColor(
						R.color.app_title_bg));
				newsRadio
						.setTextColor(getResources().getColor(R.color.black_real));
				break;

			default:
				break;
			}

			cursorAnimation.setFillAfter(true);
			cursorAnimation.setDuration(300);
			cursorView.startAnimation(cursorAnimation);

			// Updated last, so the next selection compares against this page.
			currentPage = position;
		}

	}
	
	/**
	 * 初始化游标位置
	 */
	public void initCursor(int screenNum) {
		
		// 偏移量=(屏幕宽度/屏幕个数-游标宽度)/2
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Centres the cursor in the first tab: with a 720-pixel screen, two tabs and a 100-pixel
		// cursor, (360 - 100) / 2 = 130 pixels from the left.
		cursorOffset = (screenWidth / screenNum - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		// The cursor starts at this offset, and the tab animations move it from there.
		matrix.setTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
		// Inflated without a parent, so the root's layout params from the XML are not applied.
		rootView = inflater.inflate(R.layout.fragment_activity, null);
        
		initViews(rootView);
		
        return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
}
