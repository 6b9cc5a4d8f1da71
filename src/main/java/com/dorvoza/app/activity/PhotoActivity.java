/*
 * Pages through the bitmaps held in ImageState, one full-size black-backed ImageView per bitmap,
 * in a ViewPager that opens at the page given by the intent extra "ID", which defaults to 0. At
 * create time, bitmaps and paths are copied from ImageState into this activity's own lists and
 * selectedIndex is taken from ImageState.count. Those fields are public, and the back, delete,
 * confirm and page-change listener classes are each given this activity.
 */
package com.dorvoza.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.util.ImageState;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

	RelativeLayout root;
	ViewPager pager;
	PageAdapter pagerAdapter;
	int currentPage;
	/**
	 * Stays null when ImageState holds no bitmaps; PageAdapter then reports a count of 0.
	 */
	ArrayList<View> pageViews = null;
	
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> paths = new ArrayList<String>();
	public List<String> names = new ArrayList<String>();
	public int selectedIndex;
	
	@Override
	protected void onTitleButtonClick(int id) {}


	/**
	 * Pages are added in the order of bitmaps, so page i shows bitmap i.
	 */
	private void addPageView(Bitmap bitmap) {
		if (pageViews == null)
			pageViews = new ArrayList<View>();

		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(imageView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo);
		root = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// ARGB 0x70000000 is black at alpha 0x70, 112 of 255, roughly 44% opaque.
		root.setBackgroundColor(0x70000000);

		// These are new lists filled from ImageState, so adding to or removing from them leaves
		// ImageState's lists as they are.
		for (int i = 0; i < ImageState.bitmaps.size(); i++) {
			bitmaps.add(ImageState.bitmaps.get(i));
		}
		for (int i = 0; i < ImageState.paths.size(); i++) {
			paths.add(ImageState.paths.get(i));
		}
		
		selectedIndex = ImageState.count;
		
		((Button) findViewById(R.id.photo_bt_exit))
				.setOnClickListener(new PhotoBackClickListener(this));
		((Button) findViewById(R.id.photo_bt_del))
				.setOnClickListener(new PhotoDeleteClickListener(this));
		((Button) findViewById(R.id.photo_bt_enter))
				.setOnClickListener(new PhotoConfirmClickListener(this));
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView(bitmaps.get(i));
		}

		pagerAdapter = new PageAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		
		int item = this.getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(item);
	}

	/**
	 * Initialised when the activity is constructed, before onCreate, so it is already set when
	 * onCreate registers it.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PhotoPageChangeListener(this);

	/**
	 * count is fixed when the views are supplied; after the list changes, setViews must be called
	 * so the count matches it again.
	 */
	class PageAdapter extends PagerAdapter {
		private ArrayList<View> views;
		private int count;

		public PageAdapter(ArrayList<View> views) {
			this.views = views;
			count = (views == null) ? 0 : views.size();
		}

		public void setViews(ArrayList<View> views) {
			this.views = views;
			count = (views == null) ? 0 : views.size();
		}

		/**
		 * position % count maps a page position into the views list.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(this.views.get(position % count));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return this.count;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Any exception from addView is ignored, and the view is returned anyway.
			try {
				((ViewPager) container).addView(this.views.get(position
						% this.count), 0);
			} catch (Exception e) {
			}
			return this.views.get(position % this.count);
		}
		
		/**
		 * POSITION_NONE tells the pager that no current page is still valid, so each data change
		 * destroys and re-creates every page.
		 */
		@Override
		public int getItemPosition(Object object) {
			// 必须返回POSITION_NONE,保证pagerview能够正常刷新
		    return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so identity is the test.
			return view == object;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
