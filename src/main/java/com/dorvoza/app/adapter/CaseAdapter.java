/*
 * Shows Case items in rows from listitem_list with the title, author nickname, date, comment count
 * and a grid of pictures. Rows reuse a CaseHolder from the view tag. On each bind the grid gets a
 * new PictureAdapter, and the row container gets a CaseClickListener holding this adapter and the
 * row position. The type given at construction is read only by that listener. setCases and clear
 * refresh the view; addCases does not.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.image.PictureAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.util.DateFormatUtil;
import com.dorvoza.app.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CaseAdapter extends BaseAdapter {
	
	/**
	 * Starts as the adapter's own list, but setCases swaps in the caller's list, which clear and
	 * addCases then change in place.
	 */
	List<Case> cases = new ArrayList<Case>();
	Context context;
	int type;
	
	public CaseAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}	
	
	public List<Case> getCases() {
		// If cases was set to null, this returns a new empty list that the adapter does not keep,
		// so changing it has no effect here.
		return cases == null ? new ArrayList<Case>() : cases;
	}
	
	public void addCases(List<Case> cases){
		Log.i("TAG", this.cases.size()+"");
		this.cases.addAll(cases);
	}
	
	public void clear(){
		this.cases.clear();
		this.notifyDataSetChanged();
	}
	
	public void setCases(List<Case> cases){
		this.cases = cases;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cases.size();
	}

	@Override
	public Object getItem(int position) {
		return cases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// After this block the holder is read from the tag for both new and recycled rows, so a
		// new row must have its tag set here.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_list, parent, false);
			
			CaseHolder holder = new CaseHolder();
			holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
			holder.author = (TextView) convertView.findViewById(R.id.tvCaseAuthor);
			holder.time = (TextView) convertView.findViewById(R.id.tvCaseTime);
			holder.comment = (TextView) convertView.findViewById(R.id.tvCaseComment);
			holder.images = (NoScrollGridView) convertView.findViewById(R.id.my_list_item_gv_img);//多图
			holder.container = (LinearLayout) convertView.findViewById(R.id.linear_top_all);
			
			convertView.setTag(holder);
		}
		
		CaseHolder holder = (CaseHolder) convertView.getTag();
		/*标题*/
		holder.title.setText(cases.get(position).getTitle());
		/*格式化时间*/
		String strTime = DateFormatUtil.reformatDate(cases.get(position).getPublishTime(),"yyyy-MM-dd");
		holder.author.setText(cases.get(position).getNickName());
		holder.time.setText(strTime);	
		
		/*评论的数量*/
		if(cases.get(position).getCountcoment() > 0)
		{
			holder.comment.setVisibility(View.VISIBLE);
			holder.comment.setText(cases.get(position).getCountcoment()+"");
		}
		/*没有评论的时候就隐藏起来*/
		else
		{
			holder.comment.setVisibility(View.GONE);
		}
		/*多图*/
		List<Picture> pictures =  cases.get(position).getPicList();//取出图片列表 传给他 你再去适配
		// A null or empty picture list hides the grid; otherwise a new adapter is built on each
		// bind.
		if(pictures != null && pictures.size() > 0){
			holder.images.setVisibility(View.VISIBLE);
			PictureAdapter adapter = new PictureAdapter(pictures, context);//这里是图片适配 
			holder.images.setAdapter(adapter);
		}else{
			holder.images.setVisibility(View.GONE);
		}
		
		/*点击事件*/
		CaseClickListener listener = new CaseClickListener(this,position);
		holder.container.setOnClickListener(listener);
		return convertView;
	}
	
	class CaseHolder
	{
		TextView title;
		TextView author;
		TextView time;
		TextView comment;
		NoScrollGridView images;
		LinearLayout container;
	}
}
