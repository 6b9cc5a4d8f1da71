/*
 * Lists ImageHelper's image buckets in a grid. ImageHelper is initialised with the application
 * context before getBuckets is called, and the buckets are loaded before the adapter that shows
 * them is built. It also decodes a placeholder bitmap into a static field that other classes can
 * read. Title button 0 and the back key both end in finish followed by overridePreAnimation.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.ImageBucketAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.ImageBucket;
import com.dorvoza.app.util.ImageHelper;

import java.util.List;

public class ImageListRootActivity extends BaseActivity {

	List<ImageBucket> buckets;
	/**
	 * Static, so it outlives this activity; it is decoded again on each create.
	 */
	public static Bitmap placeholder;
	
	ImageBucketAdapter adapter;
	GridView gridView;
	
	ImageHelper imageHelper;

	private void loadBuckets() {
		buckets = imageHelper.getBuckets(false);
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}

	private void initViews() {
		gridView = (GridView) this.findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, buckets);
		gridView.setAdapter(adapter);
		// Item clicks go to ImageListItemClickListener, which is given this activity.
		gridView.setOnItemClickListener(new ImageListItemClickListener(this));
	}

	@Override
	protected void onTitleButtonClick(int id) {
		switch (id) {
		case 0:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Results from started activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
		this.initLayout(R.layout.activity_image_bucket);
		setTitleBarStyle(0, "", 0, getResources().getString(R.string.album), 0, "");
		imageHelper = ImageHelper.getInstance();
		imageHelper.init(getApplicationContext());
		loadBuckets();
		initViews();
	}
}
