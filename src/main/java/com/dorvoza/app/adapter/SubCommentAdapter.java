/*
 * Lists the replies under one comment as rows from comments_seconds_item. Each row shows the raw
 * create time and a single line of name and content joined together. The list passed in is kept as
 * given, and rows are reused through a SubCommentHolder in the view tag.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.util.StringChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * 子评论的适配器
 *
 */
public class SubCommentAdapter extends BaseAdapter {

	private Context context;
	private List<CommentModel> comments = new ArrayList<CommentModel>();

	/**
	 * 构造方法
	 * @param context
	 * @param comments
	 */
	public SubCommentAdapter(Context context,
			List<CommentModel> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubCommentHolder commentHolder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.comments_seconds_item, parent, false);
			commentHolder = new SubCommentHolder();
			commentHolder.name = (TextView) convertView.findViewById(R.id.comments_tv_name);
			commentHolder.time = (TextView) convertView.findViewById(R.id.comments_tv_time);
			convertView.setTag(commentHolder);
		}else{
			commentHolder = (SubCommentHolder) convertView.getTag();	
		}
		
		// The create time is shown exactly as stored, without the date reformatting that the
		// parent comment list applies.
		commentHolder.time.setText(comments.get(position).getCreateTime());
		String content = comments.get(position).getContents();
		String name; 
		// A nickname takes priority over a user name and gets a colon appended, so nickname cat
		// with content hi shows as cat:hi; when both are empty the anonymous string is used with
		// no colon.
		if(StringChecks.isNullOrEmpty(comments.get(position).getUserName())
				&& StringChecks.isNullOrEmpty(comments.get(position).getNickName())){
			name = this.context.getResources().getString(R.string.anonymous);
		}else if (!StringChecks.isNullOrEmpty(comments.get(position).getNickName())) {
			name = comments.get(position).getNickName() + ":";
		}else{
			name = comments.get(position).getUserName() + ":";
		}
		commentHolder.name.setText(name + content);
		
		return convertView;
	}
	
	private class SubCommentHolder{	
		TextView time;
		TextView name;
	}

}
