/*
 * Grid adapter that shows at most the first three pictures of a list as square thumbnails. Each
 * thumbnail is loaded through ImageLoader and gets a PictureClickListener carrying its position,
 * while allPictures keeps the full list.
 */
package com.dorvoza.app.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {
	private List<Picture> pictures = new ArrayList<Picture>(0);
	Context context;
	List<Picture> allPictures = new ArrayList<Picture>(0);
	public PictureAdapter(List<Picture> pictures,Context context) {
		super();
		// With three or more pictures only indices 0 to 2 are copied, so getCount is 3. With
		// fewer, the given list itself is kept, so getCount follows its size.
		if(pictures.size()>=3){
			for(int i=0;i<3;i++){
				this.pictures.add(pictures.get(i));
			}
		}else{
			this.pictures = pictures;	
		}
		this.context = context;
		this.allPictures = pictures;
	}
	
	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ViewHolder {
		ImageView imageView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_item_iv);
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			// Each side is a third of the screen width less 100 px, e.g. a 1080 px screen gives
			// (1080-100)/3 = 326 px.
			lp.width = (CommonHelper.getInstance().getScreenWidth(context)-100)/3;
			lp.height = (CommonHelper.getInstance().getScreenWidth(context)-100)/3;
			holder.imageView.setLayoutParams(lp);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(pictures.get(position).getPictureUrl(),holder.imageView);
		// The listener is set on every bind, not only on inflation, so a recycled view reports its
		// new position.
		holder.imageView.setOnClickListener(new PictureClickListener(this,position));
		return convertView;
	}

}
