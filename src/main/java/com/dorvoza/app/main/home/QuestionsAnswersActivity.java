/*
 * Shows a question-and-answer list split into category tabs. The tabs come from the
 * comma-separated project names and ids kept in SystemSettings. onCreate sets up the list,
 * adapter, selection bar and top widget, then attaches the refresh listener and builds the tabs.
 * initTabs highlights the first tab, takes the first id as categoryId, shows loading and starts
 * the first load. Each load requests the pinned questions and one page of the category through the
 * activity's requestQueue. Tab buttons hand their index and the id array to
 * QuestionsCategoryClickListener.
 */
package com.dorvoza.app.main.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.MyQuestionTopWidget;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAnswersActivity extends BaseActivity {
	XListView questionList;
	private LinearLayout selectionBar;
	CaseAdapter questionAdapter;
	MyQuestionTopWidget topWidget;
	/**
	 * loadQuestions reads the page from this field rather than from a parameter, and it starts at
	 * 1.
	 */
	int pageIndex = 1;
	JsonResult result = new JsonResult();
	/**
	 * The first entry of the project id list is parsed into this field in initTabs.
	 */
	int categoryId;

	private void setListeners(){
		questionList.setXListViewListener(new QuestionsRefreshListener(this));
	}

	private List<Button> tabButtons = new ArrayList<Button>();
	/**
	 * The tab at position gets select4 and every other tab gets select3; a position outside the
	 * list leaves all tabs with select3.
	 */
	final void highlightTab(int position){
		for(int i=0; i<tabButtons.size(); i++){
			if( i == position){
				tabButtons.get(i).setBackgroundResource(R.drawable.select4);
			}else{
				tabButtons.get(i).setBackgroundResource(R.drawable.select3);
			}
		}
	}

	/**
	 * Each load also re-requests the pinned questions. The page comes from the pageIndex field, not a
	 * parameter, and mode is passed to the response listener.
	 */
	void loadQuestions(int cid, int mode){
		loadTopQuestions();
		// The cid value is sent as the pID parameter, and the "&" assumes the base URL already
		// contains a query string.
		String url = ApiUrls.doctorQuestionsListUrl+"&pID="+cid+"&pageindex="+pageIndex;
		Log.e("url", url);
		JsonObjectRequest request = new JsonObjectRequest(url ,null, new QuestionsListResponseListener(this, mode), new QuestionsErrorListener(this));
		requestQueue.add(request);
	}

	private void initTabs(){
		// Names and ids are parallel comma-separated lists: button i uses name titles[i] and id
		// projectIds[i]. A shorter id list breaks that pairing.
		String []titles = SystemSettings.getInstance().getProjectName(MebApplication.appContext).split(",");
		String []projectIds = SystemSettings.getInstance().getProjectId(MebApplication.appContext).split(",");

		for(int i=0; i<titles.length; i++){
			Button tabButton = new Button(this);
			tabButton.setPadding(15, 15, 15, 25);
			tabButton.setTextSize(20);
			tabButton.setGravity(Gravity.CENTER);
			tabButton.setTextColor(appContext.getResources().getColor(R.color.black_real));
			tabButton.setText(titles[i]);
			selectionBar.addView(tabButton);
			tabButton.setOnClickListener(new QuestionsCategoryClickListener(this, i, projectIds));
			this.tabButtons.add(tabButton);
			// This runs on every pass, so tab 0 is re-highlighted after each button is added; the
			// end state is the same as one call after the loop.
			this.highlightTab(0);
		}

		// split always returns at least one element, so index 0 exists, but parseInt throws
		// NumberFormatException if that entry is not an integer.
		this.categoryId = Integer.parseInt(projectIds[0]);
		this.showLoading();
		// The first load passes mode 1 to the response listener.
		this.loadQuestions(categoryId, 1);
	}

	private void loadTopQuestions(){
		String url = ApiUrls.doctorTopQuestionsListUrl;
		JsonObjectRequest request = new JsonObjectRequest(url, null, new QuestionsTopResponseListener(this), new QuestionsTopErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		this.overridePreAnimation();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_questions_answers);
		setTitleBarStyle(0, "", 0, "问答", 0, "");

		questionAdapter = new CaseAdapter(this, 1011);
		questionList = (XListView) findViewById(R.id.list_questions);
		questionList.setAdapter(questionAdapter);
		selectionBar = (LinearLayout) findViewById(R.id.Selection_Bar);
		topWidget = new MyQuestionTopWidget(this);

		// The refresh listener is attached before initTabs sends the first request.
		setListeners();
		initTabs();
	}

	@Override
	protected void onTitleButtonClick(int buttonIndex) {
		// Only index 0 (back) is handled; any other index does nothing.
		switch (buttonIndex){
			case 0://返回
				onBackPressed();
				break;
		}
	}
}
