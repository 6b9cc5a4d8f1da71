/*
 * Opens the image grid for the tapped album. The bucket at that position hands its imageList to
 * ImageGridActivity as the "imagelist" extra, and then the list screen finishes.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.R;

import java.io.Serializable;

class ImageListItemClickListener implements AdapterView.OnItemClickListener {

	final ImageListRootActivity activity;

	ImageListItemClickListener(ImageListRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra("imagelist",
				(Serializable) activity.buckets.get(position).imageList);
		activity.startActivity(intent);
		activity.finish();
		// The custom animation pair is applied right after startActivity and finish, which is when
		// Android uses it for this switch.
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}
}
