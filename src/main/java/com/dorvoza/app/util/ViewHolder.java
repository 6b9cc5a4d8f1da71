/*
 * Caches an inflated list item's child views for reuse: obtain inflates a new holder when
 * convertView is null and otherwise returns the holder stored in its tag, and getView looks each
 * id up once. The setters return the holder for chaining.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

	private int position;
	private final SparseArray<View> views;
	private View rootView;
	private ViewHolder(Context context,ViewGroup parent, int layoutId, int position){
		this.position = position;
		this.views = new SparseArray<View>();
		this.rootView = LayoutInflater.from(context).inflate(layoutId, parent,false);
		// The tag is what obtain casts back, so any convertView passed to obtain must carry a
		// ViewHolder tag.
		this.rootView.setTag(this);
	}
	
	public static ViewHolder obtain(Context context, View convertView,ViewGroup parent,int layoutId,int position){
		if (convertView == null) {
			return new ViewHolder(context,parent,layoutId,position);
		}else {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
	
	public View getRootView(){
		return rootView;
	}
	
	public View getView(int id){
		View view = views.get(id);
		
		// A null findViewById result is stored too but reads as a miss, so it is looked up again
		// next time.
		if (view == null) {
			view = rootView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}

	public ViewHolder setImageResourceSized(int id, int drawableId, int size){
		ImageView imageView = (ImageView) getView(id);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = size;
		params.height = size;
		imageView.setLayoutParams(params);
		imageView.setImageResource(drawableId);
		return this;
	}

	public ViewHolder setImageBitmap(int id, Bitmap bitmap){
		ImageView imageView = (ImageView) getView(id);
		imageView.setImageBitmap(bitmap);
		return this;
	}

	public ViewHolder setText(int id, String text){
		TextView textView = (TextView) getView(id);
		textView.setText(text);
		return this;
	}

	public ViewHolder setImageUrl(int id, String url, int size){
		ImageView imageView = (ImageView) getView(id);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = size;
		params.height = size;
		imageView.setLayoutParams(params);
		
		// displayImage decodes the string as a file path; the 12 threads and LIFO take effect only
		// if no loader exists yet.
		LocalImageLoader.getInstance(12,LocalImageLoader.Type.LIFO).displayImage(url, imageView);
		return this;
	}
}
