/*
 * Shows a header with one clickable title row per topic and opens a detail screen for the tapped
 * topic. setData stores the list and rebuilds the rows through populateTopics. Each row gets its
 * own listener bound to its model, which starts the detail activity and applies the app's
 * transition.
 */
package com.dorvoza.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.model.QuestionTopModel;
import com.dorvoza.app.util.ActivityTransition;

import java.util.ArrayList;

public class MyQuestionTopWidget extends LinearLayout {

	private Context context;
	private ArrayList<QuestionTopModel> topModels;
	private LayoutInflater inflater;
	private LinearLayout headerContainer;

	public MyQuestionTopWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MyQuestionTopWidget(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("InflateParams")
	public void populateTopics() {
		// With this widget as root, the header is attached and the call returns this widget, so
		// the lookup below searches all of it.
		View view = inflater.inflate(R.layout.question_header, this);
		headerContainer = (LinearLayout) view.findViewById(R.id.question_header_ll);
		// Rows from an earlier call are cleared first; a null or empty list leaves the container
		// empty.
		headerContainer.removeAllViews();
		if (topModels != null && topModels.size() != 0) {
			for (int i = 0; i < topModels.size(); i++) {
				// The row is inflated without a parent and added afterwards, so its root view's
				// layout attributes are not applied.
				View view_top = inflater.inflate(R.layout.question_top_text, null);
				RelativeLayout question_top_rl = (RelativeLayout) view_top.findViewById(R.id.question_rl_top);
				TextView question_tv_top_title = (TextView) view_top.findViewById(R.id.question_tv_top_title);
				question_tv_top_title.setText(topModels.get(i).getTopTitle());
				question_top_rl.setOnClickListener(new TopItemClickListener(topModels.get(i)));
				headerContainer.addView(view_top);
			}
		}
	}

	public void setData(ArrayList<QuestionTopModel> topModels) {
		this.topModels = topModels;
		populateTopics();
	}

	private class TopItemClickListener implements OnClickListener {
		QuestionTopModel topModel;

		public TopItemClickListener(QuestionTopModel topModel) {
			this.topModel = topModel;
		}

		@Override
		public void onClick(View v) {
			Intent detailsIntent = new Intent(context, QuestionsOrDiaryDetailActivity.class);
			// The extras carry a fixed type code and the topic id, and the transition is applied
			// right after the activity starts.
			detailsIntent.putExtra("details_type", 1011);
			detailsIntent.putExtra("request_details_id", topModel.getTopId());
			context.startActivity(detailsIntent);
			ActivityTransition.getInstance().applyTransition(true, context);
		}
	}
}
