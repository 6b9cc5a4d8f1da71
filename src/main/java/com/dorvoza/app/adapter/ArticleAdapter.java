/*
 * Binds a list of Articlein items to rows inflated from listitem_list, showing the title, the
 * date, the getSeecount value and one wide image per row. Rows are reused through an ArticleHolder
 * kept in the view tag, and the image is sized only once, when a row is first inflated. Each bind
 * attaches a new click listener that holds that row's article and opens EventDetailActivity with
 * the article id and a details type of 1012. The list starts empty; addArticles appends and
 * setArticles replaces, and neither one refreshes the view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.main.event.EventDetailActivity;
import com.dorvoza.app.model.Articlein;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.DateFormatUtil;
import com.dorvoza.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	
	private Context context;
	private List<Articlein> articles;
	
	public ArticleAdapter(Context context) {
		this.context = context;
		this.articles = new ArrayList<Articlein>();
	}
	
	/**
	 * Appends to the list the adapter holds now, which after setArticles is the caller's own list;
	 * the log shows the size before adding.
	 */
	public void addArticles(List<Articlein> articles) {
		Log.i("TAG",this.articles.size()+"");
		this.articles.addAll(articles);
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later appends go into that list.
	 */
	public void setArticles(List<Articlein> articles) {
		this.articles = articles;
	}
	
	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleHolder holder;
		// Only a newly inflated row needs its child views looked up and its image resized; a
		// recycled row brings both with it through its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_list, null);
			holder = new ArticleHolder();
			holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
			holder.author = (TextView) convertView.findViewById(R.id.tvCaseAuthor);
			holder.time = (TextView) convertView.findViewById(R.id.tvCaseTime);
			holder.comment = (TextView) convertView.findViewById(R.id.tvCaseComment);
			holder.image = (ImageView) convertView.findViewById(R.id.my_list_img);
			holder.container = (LinearLayout) convertView.findViewById(R.id.linear_top_all);
			
			ViewGroup.LayoutParams params =  holder.image.getLayoutParams();
			params.width = CommonHelper.getInstance().getScreenWidth(this.context);
			// The height is a third of the screen width less 100 px, using integer division: on a
			// 1080 px wide screen it is (1080 - 100) / 3 = 326.
			params.height = (CommonHelper.getInstance().getScreenWidth(this.context) - 100) / 3;//三分之一点
			holder.image.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder)convertView.getTag();
		}
		
		holder.image.setVisibility(View.VISIBLE);
		
		holder.title.setText(articles.get(position).getTitle());
		
		String strTime = DateFormatUtil.reformatDate(articles.get(position).getPublishtime(),"yyyy-MM-dd");
		holder.time.setText(strTime);
		holder.comment.setText(articles.get(position).getSeecount() + "");
		
		// A new listener on each bind captures the article object, not the position, so a click
		// opens the item this row showed when it was last bound.
		ArticleClickListener listener = new ArticleClickListener(articles.get(position));
		holder.container.setOnClickListener(listener);
		
		ImageLoader.getInstance().load(articles.get(position).getImgurl(), holder.image);
		return convertView;
	}
	
	class ArticleHolder {
		TextView title;
		TextView author;
		TextView time;
		TextView comment;
		ImageView image;
		LinearLayout container;
	}
	
	private class ArticleClickListener implements View.OnClickListener{
		
		Articlein article;
		
		public ArticleClickListener(Articlein article) {
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, EventDetailActivity.class);
			intent.putExtra("request_details_id", article.getId());
			intent.putExtra("details_type",1012);
			context.startActivity(intent);
			
			ActivityTransition.getInstance().applyTransition(true, context);
		}
		
	}
}
