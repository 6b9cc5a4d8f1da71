/*
 * Popup list of image folders from which the user picks one. fillFolders builds the list and its
 * adapter, and setupListeners hooks up tap handling that passes the chosen folder to the listener
 * set by setImageDirSelectedListener.
 */
package com.dorvoza.app.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.dorvoza.app.R;
import com.dorvoza.app.listener.OnImageDirSelected;
import com.dorvoza.app.model.ImageListModel;

import java.util.List;

public class ImageFolderPopup extends BaseListPopup<ImageListModel>{
	DisplayMetrics metrics;
	/**
	 * Starts at 0, so the first folder is checked until another one is tapped.
	 */
	int selectedPosition = 0;
	OnImageDirSelected listener;
	private ListView listView;

	public ImageFolderPopup(int width, int height, List<ImageListModel> list, View parent) {
		super(parent,width, height,true, list);
		metrics = context.getResources().getDisplayMetrics();
	}
	
	@Override
	protected void onUpdate(Object... params) {
		
	}
	@Override
	public void setupListeners() {
		// listView is assigned only in fillFolders, so that method must run before this one.
		listView.setOnItemClickListener(new FolderItemClickListener(this));
	}

	public void setImageDirSelectedListener(OnImageDirSelected listener ){
		this.listener = listener;
	}

	@Override
	public void onReset() {
		
	}

	@Override
	public void fillFolders(List<ImageListModel> folders) {
		listView = (ListView) findViewById(R.id.lv_floders);
		ImageFolderAdapter adapter = new ImageFolderAdapter(this, context, folders, R.layout.select_image_more_item);
		listView.setAdapter(adapter);
	}
	
}
