package com.dorvoza.app.widget;

import android.content.Context;
import android.view.View;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.GenericAdapter;
import com.dorvoza.app.model.ImageListModel;
import com.dorvoza.app.util.ViewHolder;

import java.util.List;

class ImageFolderAdapter extends GenericAdapter<ImageListModel> {
	final ImageFolderPopup popup;

	ImageFolderAdapter(ImageFolderPopup popup, Context b,
			List<ImageListModel> c, int itemResourceId) {
		super(b, c, itemResourceId);
		this.popup = popup;
	}

	@Override
	public void bindView(ViewHolder v, ImageListModel t, int position) {
		// Each row sets both states, so a reused row keeps no check mark from an earlier bind.
		if(popup.selectedPosition == position) v.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
		else v.getView(R.id.iv_checked).setVisibility(View.GONE);
		
		v.setText(R.id.tv_dir_name, t.getName());
		// Thumbnail size is a sixth of the screen width, e.g. 1080 px wide gives 180.
		v.setImageUrl(R.id.iv_image, t.getFirstImagePath(), popup.metrics.widthPixels / 6);
		// The count is shown in brackets, e.g. 12 shows as "(12)".
		v.setText(R.id.tv_count, "(" + t.getCount() + ")");
	}

}
