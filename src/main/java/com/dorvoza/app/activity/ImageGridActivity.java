/*
 * Shows a grid of the ImageItem list passed in the intent extra "imagelist". ImageHelper is set up
 * with the application context first, then the adapter is built over the list and this activity's
 * ImageGridHandler. Item clicks, selection-count changes and the confirm button are each handled
 * by a separate listener class that is given this activity.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.ImageGridAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.ImageItem;
import com.dorvoza.app.util.ImageHelper;

import java.util.List;

public class ImageGridActivity extends BaseActivity {
	
	GridView gridView;
	List<ImageItem> images;
	
	Button button;
	ImageGridAdapter adapter;
	ImageHelper imageHelper;

	@SuppressLint("HandlerLeak")
	Handler handler = new ImageGridHandler(this);

	private void initViews() {
		gridView = (GridView) this.findViewById(R.id.gridview);
		// A transparent selector, so pressed cells show no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// images must already be read from the intent, because the adapter is built over that
		// list.
		adapter = new ImageGridAdapter(this, images, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new ImageGridSelectCountListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
	
	@Override
	protected void onTitleButtonClick(int id) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_image_grid);
		setTitleBarStyle(0, "", titleIconRes, "", 0, "");
		imageHelper = ImageHelper.getInstance();
		imageHelper.init(getApplicationContext());
		// Unchecked cast; a missing extra leaves images null.
		images = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		initViews();
		
		button = (Button) findViewById(R.id.bt);
		button.setOnClickListener(new ImageGridConfirmClickListener(this));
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
