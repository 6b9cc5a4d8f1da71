/*
 * Binds CommentModel items to rows from listitem_case_comments. Each row shows the poster name,
 * area and sex, content with inline face images, floor number, date, avatar and any replies in a
 * nested list. Each bind wires a ReplyClickListener on the reply button, plus one
 * CommentClickListener shared by the good button and the avatar that branches on the tapped view's
 * id. The floor, result and handler given at construction go to the reply dialog and the action
 * popup, and userId decides which rows show the host label. Both addComments and setComments
 * refresh the list.
 */
package com.dorvoza.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.main.home.CommentActionPopup;
import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.DateFormatUtil;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.MyNestListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *评论的适配器 将评论模型的数据提取出来赋值给布局控件
 */
public class CommentAdapter extends BaseAdapter {

	int floor;
	List<CommentModel> comments = new ArrayList<CommentModel>();
	JsonResult result = new JsonResult();
	Context context;
	private Handler handler;
	private int userId;
	
	/**
	 * 构造方法
	 */
	public CommentAdapter(Context context, Handler handler, int userId ,int floor,JsonResult result) {
		this.context = context;
		this.handler = handler;
		this.userId = userId;
		this.result = result;
		this.floor = floor;
	}
	
	/**
	 * Turns each token made of /s and three digits into an inline image by looking up a drawable
	 * named f plus those digits: /s012 looks for f012. A token with no such drawable, where
	 * getIdentifier returns 0, stays as plain text. Each image is sized to 40 by 40 px and covers
	 * exactly the token's characters.
	 */
	private SpannableString  buildContentSpans(String content)
	{
		
		Pattern pattern = Pattern.compile("/s\\d{3}");
		Matcher matcher = pattern.matcher(content);
		SpannableString spannable = new SpannableString(content);
		while (matcher.find()) {
			String tempText = matcher.group();
			int start = matcher.start();
			int resId = context.getResources().getIdentifier(
					tempText.replace("/s", "f"), "drawable",
					context.getPackageName());
			if (resId > 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				
				drawable.setBounds(0, 0, 40, 40);
				ImageSpan span = new ImageSpan(drawable,ImageSpan.ALIGN_BOTTOM);
				
				spannable.setSpan(span, start,start + tempText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			
			System.out.println(resId+"");
		}
		return spannable;
	}

	/**
	 * 向集合中更新评论
	 * 
	 * @param comments
	 */
	public void addComments(List<CommentModel> comments) {
		Log.i("TAG", this.comments.size() + "");
		this.comments.addAll(comments);
		notifyDataSetChanged();
	}

	/**
	 * 替换评论列表并刷新
	 * 
	 * @param comments
	 */
	public void setComments(List<CommentModel> comments) {
		// Keeps the caller's list, not a copy, so a later addComments appends into it.
		this.comments = comments;
		notifyDataSetChanged();
	}

	/**
	 * 获取评论的数量
	 */
	@Override
	public int getCount() {
		return comments.size();
	}

	/**
	 * 获取集合中的indexData
	 */
	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	/**
	 * 返回位置作为条目的id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 展示数据的方法
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Floor numbers start at 2, so the comment at position 0 shows "2" followed by the floor
		// string.
		CommentHolder commentHolder;
		final LayoutInflater inflater = LayoutInflater.from(context);
		// A recycled view with no tag is inflated again rather than cast, so only views that carry
		// a CommentHolder are reused.
		if (convertView == null || convertView.getTag() == null) {
			// 这里加载的的布局名字
			commentHolder = new CommentHolder();
			convertView = inflater.inflate(R.layout.listitem_case_comments,
					null);
			commentHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.answer_civ_img);
			commentHolder.name = (TextView) convertView
					.findViewById(R.id.public_case_name);
			commentHolder.sex = (TextView) convertView
					.findViewById(R.id.public_case_sex);
			commentHolder.content = (TextView) convertView
					.findViewById(R.id.tvContent);
			commentHolder.floor = (TextView) convertView
					.findViewById(R.id.include_user_tv_floor);
			commentHolder.time = (TextView) convertView
					.findViewById(R.id.tvTime);
			commentHolder.goodButton = (Button) convertView
					.findViewById(R.id.btnGood);
			commentHolder.replyButton = (Button) convertView
					.findViewById(R.id.btnReply);
			commentHolder.hostLabel = (TextView) convertView
					.findViewById(R.id.include_question_tv_host);
			commentHolder.commentsLayout = (LinearLayout) convertView
					.findViewById(R.id.listitem_case_ll_comments);
			commentHolder.commentList = (MyNestListView) convertView
					.findViewById(R.id.comments_nestlistview);
			convertView.setTag(commentHolder);
		} else {
			commentHolder = (CommentHolder) convertView.getTag();
		}

		// 添加数据
		CommentModel item = comments.get(position);
		/*评论者与userId相同时显示楼主标签*/
		if(userId == item.getUserId()){
			commentHolder.hostLabel.setVisibility(View.VISIBLE);
		}else{
			commentHolder.hostLabel.setVisibility(View.GONE);
		}

		/*考虑一波昵称为空的时候的显示如何显示的问题*/
		if (StringChecks.isNullOrEmpty(item.getUserName()) && StringChecks.isNullOrEmpty(item.getNickName())) {
			commentHolder.name.setText("匿名");
		} else if (!StringChecks.isNullOrEmpty(item.getNickName())) {
			commentHolder.name.setText(item.getNickName());
		} else {
			commentHolder.name.setText(item.getUserName());
		}
		
		/*性别没有显示女*/
		if(StringChecks.isNullOrEmpty(item.getSex())){
			item.setSex("女");
		}
		
		/*子评论的适配器*/
		if(item.getCommentModels().size() > 0){
			commentHolder.commentsLayout.setVisibility(View.VISIBLE);
			SubCommentAdapter subAdapter = new SubCommentAdapter(context, comments.get(position).getCommentModels());
			commentHolder.commentList.setAdapter(subAdapter);
		}else{
			commentHolder.commentsLayout.setVisibility(View.GONE);
		}
		
		/*地区和性别*/
		commentHolder.sex.setText(item.getAreaName() + "   " + item.getSex());
		
		/*评论的主题内容*/
		commentHolder.content.setText(buildContentSpans(item.getContents()));
		/*评论的楼层*/
		commentHolder.floor.setText((position + 2)
				+ context.getResources().getString(R.string.floor));
		commentHolder.time.setText(DateFormatUtil.reformatDate(
				item.getCreateTime(), "yyyy-MM-dd"));
		
		/*考虑到二级的评论回复*/
		commentHolder.replyButton.setOnClickListener(new ReplyClickListener(this,position,item));

		// One listener serves both the good button and the avatar, and it keeps the good button as
		// the popup's anchor whichever view was tapped.
		CommentClickListener listener = new CommentClickListener(
				commentHolder.goodButton, position);
		commentHolder.goodButton.setOnClickListener(listener);

		commentHolder.avatar.setOnClickListener(listener);
		
		/*添加头像*/
		ImageLoader.getInstance().load("http://img.media-host.example" + item.getUserHeadImg(),
				commentHolder.avatar);
		return convertView;
	}

	/**
	 * 回答和问题列表的评论实体类
	 */
	class CommentHolder {
		public CircleImageView avatar;
		public TextView name;
		public TextView sex;
		public TextView content;
		public TextView time;
		public TextView floor;
		public Button goodButton;
		public Button replyButton;
		public LinearLayout commentsLayout;
		public TextView hostLabel;
		public MyNestListView commentList;
	}

	/**
	 * OnClickListener的继承类
	 */
	class CommentClickListener implements View.OnClickListener {

		Button button;
		int position;

		public CommentClickListener(Button button, int position) {
			this.button = button;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Branches on the tapped view's id: the avatar opens that commenter's user page, the
			// good button shows the action popup, and any other view does nothing.
			switch (v.getId()) {
			case R.id.answer_civ_img:
				CommonHelper.getInstance().openUserIndex(context, comments.get(position).getUserId());
				break;
			// The popup drops below the good button, shifted up by 90 dp converted to pixels. It
			// receives the whole comment list with this position, the handler and the result.
			case R.id.btnGood:
				new CommentActionPopup(context, comments, position, handler,
						result).showAsDropDown(button, 0,
						-CommonHelper.getInstance().dpToPx(context, 90.0F));
				break;

			}
		}
	}
}
