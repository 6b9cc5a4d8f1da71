/*
 * Shows DoctorGoodAtModel entries as image cards as wide as the screen, each with a name caption,
 * and each card opens that entry's wap URL when tapped. A row is inflated and sized once, and its
 * views are cached in a holder kept in the row's tag. Every bind reloads the image, resets the
 * caption and installs a new click listener that carries the row position. The items list and
 * context are package-visible so that GoodAtClickListener can read them.
 */
package com.dorvoza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.DoctorGoodAtModel;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodAtAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this empty default with the caller's list, which is then used as
	 * is.
	 */
	List<DoctorGoodAtModel> items = new ArrayList<DoctorGoodAtModel>(0);

	public GoodAtAdapter(List<DoctorGoodAtModel> items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodAtViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.doctor_good_at_item, null);
			viewHolder = new GoodAtViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.docor_tv_good_at);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.docot_iv_img);
			viewHolder.container = (FrameLayout) convertView
					.findViewById(R.id.docor_good_at_item);
			// Sizing happens only when a row is first inflated. Width is the screen width and
			// height is 7/16 of it, so a 1080 px screen gives 1080 * 7 / 16 = 472 px after integer
			// division.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.width = CommonHelper.getInstance()
					.getScreenWidth(context);
			params.height = CommonHelper.getInstance().getScreenWidth(context)
					* 7 / 16;
			viewHolder.container.setLayoutParams(params);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodAtViewHolder) convertView.getTag();
		}
		// The stored picture path is appended directly to a fixed host prefix, with no separator
		// added.
		ImageLoader.getInstance().displayImage("http://img.media-server.example" +
				items.get(position).getPictrues(), viewHolder.image);
		viewHolder.name.setText(items.get(position).getPname());
		// Each bind installs a new listener, replacing the one left from the row's previous
		// position, so a tap on a recycled card opens the current item.
		viewHolder.container.setOnClickListener(new GoodAtClickListener(this, position));
		return convertView;
	}

	private class GoodAtViewHolder {
		FrameLayout container;
		TextView name;
		ImageView image;
	}
}
