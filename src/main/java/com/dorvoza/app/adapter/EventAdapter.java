/*
 * Shows EventModel items as image-only rows from listitem_activity, loading each image from a
 * fixed image host plus the event's image path. Rows are reused through an EventHolder kept in the
 * view tag. Tapping a row's image opens EventDetailActivity with that event's id and a details
 * type of 1011, while ArticleAdapter opens the same screen with 1012. The list starts empty;
 * addEvents appends and setEvents replaces, and neither one refreshes the view.
 */
package com.dorvoza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.main.event.EventDetailActivity;
import com.dorvoza.app.model.EventModel;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends BaseAdapter {
	
	private Context context;
	private List<EventModel> events;
	
	public EventAdapter(Context context) {
		this.context = context;
		this.events = new ArrayList<EventModel>();
	}
	
	/**
	 * Appends to the current list, which after setEvents is the caller's own; the log shows the
	 * size before adding.
	 */
	public void addEvents(List<EventModel> events) {
		Log.i("TAG",this.events.size()+"");
		this.events.addAll(events);
	}
	
	public void setEvents(List<EventModel> events) {
		this.events = events;
	}
	
	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventHolder holder;
		// The image and status views are looked up only once, when the row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_activity, null);
			holder = new EventHolder();
			holder.image = (ImageView)convertView.findViewById(R.id.ivActivityImg);
			holder.status = (TextView) convertView.findViewById(R.id.tvStatus);
			convertView.setTag(holder);
		} else {
			holder = (EventHolder)convertView.getTag();
		}
		
		Log.i("TAG", "http://img.media-host.example"+events.get(position).getActivityimg());
		// The path is joined to the host with no separator added, so the path has to supply its
		// own leading slash.
		ImageLoader.getInstance().load("http://img.media-host.example"+events.get(position).getActivityimg(), holder.image);
		
		// The listener captures the event itself, not the position, and only the image is
		// clickable.
		EventClickListener listener = new EventClickListener(events.get(position));
		holder.image.setOnClickListener(listener);
		
		return convertView;
	}
	
	private class EventHolder {
		ImageView image;
		TextView status;
	}
	
	private class EventClickListener implements View.OnClickListener{
		
		EventModel event;
		
		public EventClickListener(EventModel event) {
			this.event = event;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, EventDetailActivity.class);
			intent.putExtra("request_details_id", event.getId());
			intent.putExtra("details_type",1011);
			context.startActivity(intent);
			
			ActivityTransition.getInstance().applyTransition(true, context);
		}
		
	}
}
