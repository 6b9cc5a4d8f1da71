/*
 * Binds each image folder row of ImageFolderPopup with the folder's name, its item count, a
 * thumbnail of its first image, and a check mark that appears only at the popup's selected
 * position.
 */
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

	ImageFolderAdapter(ImageFolderPopup popup, Context context,
			List<ImageListModel> folders, int itemResourceId) {
		super(context, folders, itemResourceId);
		this.popup = popup;
	}

	@Override
	public void bindView(ViewHolder holder, ImageListModel folder, int position) {
		if(popup.selectedPosition == position) holder.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
		else holder.getView(R.id.iv_checked).setVisibility(View.GONE);
		
		holder.setText(R.id.tv_dir_name, folder.getName());
		// The thumbnail size is a sixth of the screen width; for example, 1080 px wide gives 180
		// px.
		holder.setImageUrl(R.id.iv_image, folder.getFirstImagePath(), popup.metrics.widthPixels / 6);
		// A count of 12 shows as "(12)".
		holder.setText(R.id.tv_count, "(" + folder.getCount() + ")");
	}

}
