/*
 * Shows one question-and-answer item (detailType 1011) or one case (1012), chosen by intent
 * extras, with its paged comments and its collect, share and report-author actions. onCreate reads
 * detailId and detailType and creates the handler before initViews, because initViews builds the
 * first comment adapter from them. With a network, loadDetail then asks for the collect state and
 * the detail. bindCase renders a parsed Case into contentLayout, rebuilds the comment adapter and
 * loads the comments. Listener classes in the same package reach package-visible fields such as
 * pageIndex, comments, listResult and collected.
 */
package com.dorvoza.app.main.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.CommentAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.listener.CancelCollectInterface;
import com.dorvoza.app.listener.CollectInterface;
import com.dorvoza.app.listener.CollectStatusInterface;
import com.dorvoza.app.listener.ReplyInterface;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.model.CaseAfterModel;
import com.dorvoza.app.model.CaseBeforeModel;
import com.dorvoza.app.model.CommentModel;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.pulltorefrshlib.PullToRefreshScrollView;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.DialogUtil;
import com.dorvoza.app.widget.MyNestListView;
import com.dorvoza.app.widget.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记和问答详情
 *
 */
public class QuestionsOrDiaryDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from the request_details_id extra, -1 when absent; it goes into every detail, comment,
	 * report and collect request and into the share link.
	 */
	private int detailId;// 详情ID
	/**
	 * Only 1011 and 1012 select a branch in loadComments, bindCase, loadDetail and the share
	 * click; any other value matches none of them.
	 */
	int detailType;// 详情类型

	private RelativeLayout titleLayout;// 标题栏
	private TextView backButton;// 返回按钮
	private ImageView shareButton;// 分享按钮
	ImageView collectButton;// 收藏按钮

	private CircleImageView avatarView;// 头像

	private TextView nameView;// 姓名
	private TextView sexView;// 性别
	private TextView timeView;// 提问时间

	private LinearLayout contentLayout;// 内容视图

	private TextView hospitalView;// 医院
	private TextView doctorView;// 医生

	private TableLayout tableLayout;// 医院+医生
	private MyNestListView commentListView;// 评论列表
	CommentAdapter commentAdapter;// 评论适配器
	private TextView commentButton;// 评论按钮
	private TextView reportButton;// 举报楼主

	private Handler handler;// 线程回调
	List<CommentModel> comments = new ArrayList<CommentModel>(0);// 评论数组
	/**
	 * This class never assigns it beyond the initial 0; it is read when building comment adapters,
	 * opening the author's page and showing the comment dialog.
	 */
	int authorId = 0;
	
	JsonResult commentResult = new JsonResult();// 评论结果
	JsonResult listResult = new JsonResult();// 评论列表解析结果

	PullToRefreshScrollView refreshScrollView;// 下拉刷新滚动视图
	/**
	 * bindCase loads comments for this field's current value, while loadComments uses its own
	 * pageIndex parameter rather than this field.
	 */
	int pageIndex = 1;// 页码
	/**
	 * loadDetail sets this to 5 for 1011 and 2 for 1012; it and typeName are passed to the collect
	 * query, add and delete calls.
	 */
	private int typeCode = 0;// 类型码
	private String typeName = null;// 类型名称
	/**
	 * 1 means collected and 0 not. The collect click reads it to choose delete or add, and only
	 * the CommonHelper callbacks registered in initViews change it.
	 */
	int collected = 0;// 是否被收藏
	/**
	 * Not assigned in this class; the share click passes it as the title as it stands.
	 */
	String shareTitle;

	/**
	 * 创建图片视图
	 * 
	 * @param imgUrl
	 * @param tag
	 * @param model
	 * @return
	 */
	private ImageView createPictureView(String imgUrl, int tag, Case model) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int width = CommonHelper.getInstance().getScreenWidth(appContext);
		// The width is 80% of the screen, with integer division done first. For a 1085 px screen
		// that is 1085 / 10 * 8 = 864, with the remainder dropped.
		params.width = width / 10 * 8;
		params.setMargins(0, 0, 0, 5);
		params.gravity = Gravity.CENTER;
		ImageView imgPic = new ImageView(this);
		imgPic.setAdjustViewBounds(true);
		imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imgUrl, imgPic);
		// tag is the picture's index, which the click listener receives together with the whole
		// case model.
		imgPic.setOnClickListener(new CaseImageClickListener(this, model, tag));
		imgPic.setLayoutParams(params);
		return imgPic;
	}

	/**
	 * 创建文本视图
	 * 
	 * @param text
	 * @return
	 */
	private TextView createTextView(String text) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextColor(this.getResources().getColor(R.color.black_real));
		// setTextSize(float) takes scaled pixels, while the margins below are plain pixels; the
		// left margin of 10 indents each text block.
		textView.setTextSize(18);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);
		textView.setLayoutParams(params);
		return textView;
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		shareButton = (ImageView) findViewById(R.id.title_iv_share);
		collectButton = (ImageView) findViewById(R.id.title_iv_collection);

		nameView = (TextView) findViewById(R.id.public_case_name);
		sexView = (TextView) findViewById(R.id.public_case_sex);
		avatarView = (CircleImageView) findViewById(R.id.answer_civ_img);
		commentListView = (MyNestListView) findViewById(R.id.lvComment);

		titleLayout = (RelativeLayout) findViewById(R.id.include_share_rl_title);
		backButton = (TextView) findViewById(R.id.share_title_tv_back);
		TitleBarHelper.getInstance().initTitleBar(appContext, titleLayout);

		contentLayout = (LinearLayout) findViewById(R.id.diarydetail_img);
		timeView = (TextView) findViewById(R.id.public_time_text);

		reportButton = (TextView) findViewById(R.id.jubaolouzhu);
		commentButton = (TextView) findViewById(R.id.case_comment);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollviw);

		tableLayout = (TableLayout) findViewById(R.id.tablelayout);
		hospitalView = (TextView) findViewById(R.id.tvCaseHospital);
		doctorView = (TextView) findViewById(R.id.tvCaseDoctor);

		// The adapter receives handler, authorId and detailId as they are at this point.
		// onCreate sets handler and detailId before calling initViews.
		commentAdapter = new CommentAdapter(this, handler, authorId, detailId, listResult);
		commentListView.setAdapter(commentAdapter);
		// A reply made through DialogUtil reloads the comments from page 1 with load type 1.
		DialogUtil.setReplyListener(new ReplyInterface() {

			@Override
			public void replyChange() {
				loadComments(1, 1);
			}
		});

		refreshScrollView.setOnRefreshListener(new DetailsPullRefreshListener(this));

		backButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		// All three callbacks are registered through static setters on CommonHelper. The
		// status-query and add callbacks mark the item collected with the collect_yes image;
		// cancel marks it not collected. setBackground needs API 16, hence the NewApi
		// suppressions.
		CommonHelper.setCollectStatusListener(new CollectStatusInterface() {

			@Override
			@SuppressLint("NewApi")
			public void onStatusChange() {
				collectButton.setBackground(QuestionsOrDiaryDetailActivity.this.getResources().getDrawable(R.drawable.collect_yes));
				collected = 1;
			}
		});
		CommonHelper.setCollectListener(new CollectInterface() {

			@SuppressLint("NewApi")
			@Override
			public void collectOnchange() {
				collectButton.setBackground(QuestionsOrDiaryDetailActivity.this.getResources().getDrawable(R.drawable.collect_yes));
				collected = 1;
			}
		});
		CommonHelper.setCancelCollectListener(new CancelCollectInterface() {

			@SuppressLint("NewApi")
			@Override
			public void onCancelChange() {
				collectButton.setBackground(QuestionsOrDiaryDetailActivity.this.getResources().getDrawable(R.drawable.collect_no));
				collected = 0;
			}
		});

	}

	/**
	 * 加载评论列表
	 * 
	 * @param loadType
	 * @param pageIndex
	 */
	void loadComments(int loadType, int pageIndex) {
		// For 1011 the id goes in the dqid parameter of the answer-list URL, and for 1012 in the
		// cID parameter of the case-comment URL; loadType is handed to the response listener.
		String url = null;
		if (detailType == 1011) {// 问答
			url = ApiUrls.doctorAnswerListUrl + "&dqid=" + detailId + "&pageindex=" + pageIndex;
		} else if (detailType == 1012) {// 案例
			url = ApiUrls.snsCaseCommentListUrl + "&cID=" + detailId + "&pageindex=" + pageIndex;
		}
		JsonObjectRequest request = new JsonObjectRequest(url, null, new CommentListResponseListener(this, loadType), new CommentListIgnoreErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 绑定案例
	 * 
	 * @param caseModel
	 */
	void bindCase(Case caseModel) {
		// Old content is cleared first, so binding again replaces the title, text and pictures
		// instead of appending to them.
		contentLayout.removeAllViews();
		// The nickname is preferred; a null or empty one falls back to getcName.
		if (!StringChecks.isNullOrEmpty(caseModel.getNickName())) {
			nameView.setText(caseModel.getNickName());
		} else {
			nameView.setText(caseModel.getcName());
		}
		// authorId holds the author's id only now: the adapter marks the author's comments with it.
		commentAdapter = new CommentAdapter(this, handler, authorId, detailId, listResult);
		commentListView.setAdapter(commentAdapter);
		loadComments(1, pageIndex);
		sexView.setText(caseModel.getSex());
		// getHeadImg is appended directly to a fixed image-host prefix.
		ImageLoader.getInstance().displayImage("http://img.sample-clinic.example" + caseModel.getHeadImg(), avatarView);
		timeView.setText(caseModel.getPublishTime());

		TextView textView;
		textView = createTextView(caseModel.getTitle());
		// Only the title is raised from createTextView's size of 18 to 20.
		textView.setTextSize(20);
		contentLayout.addView(textView);

		if (detailType == 1012) {// 案例
			hospitalView.setText(caseModel.gethName());
			doctorView.setText(caseModel.getDname());
			if (!StringChecks.isNullOrEmpty(caseModel.getBeforecon())) {
				textView = createTextView(caseModel.getBeforecon());
				contentLayout.addView(textView);
			}
			if (caseModel.getCaseBefore().size() > 0) {
				// A heading line is added only when there is at least one before picture, and the
				// same holds for after pictures below.
				textView = createTextView("手术前");
				contentLayout.addView(textView);

				ImageView imgView;
				for (int i = 0; i < caseModel.getCaseBefore().size(); i++) {
					CaseBeforeModel picModel = caseModel.getCaseBefore().get(i);
					imgView = createPictureView(picModel.getPicture(), i, caseModel);
					contentLayout.addView(imgView);
				}
			}

			if (!StringChecks.isNullOrEmpty(caseModel.getAftercon())) {
				textView = createTextView(caseModel.getAftercon());
				contentLayout.addView(textView);
			}
			if (caseModel.getCaseAfter().size() > 0) {
				textView = createTextView("手术后");
				contentLayout.addView(textView);

				ImageView imgView;
				for (int i = 0; i < caseModel.getCaseAfter().size(); i++) {
					CaseAfterModel picModel = caseModel.getCaseAfter().get(i);
					// After-picture tags continue past the before pictures: with 3 before and 2
					// after, the tags are 0, 1, 2 and then 3, 4.
					imgView = createPictureView(picModel.getPicture(), caseModel.getCaseBefore().size() + i, caseModel);
					contentLayout.addView(imgView);
				}
			}
		} else if (detailType == 1011) {// 问答
			// Question-and-answer items show content and pictures tagged from 0, with no headings
			// and no hospital or doctor lines; loadDetail hides that table for them.
			if (!StringChecks.isNullOrEmpty(caseModel.getContent())) {
				textView = createTextView(caseModel.getContent());
				contentLayout.addView(textView);
			}
			if (caseModel.getPicList().size() > 0) {
				ImageView imgView;
				for (int i = 0; i < caseModel.getPicList().size(); i++) {
					Picture picModel = caseModel.getPicList().get(i);
					imgView = createPictureView(picModel.getPictureUrl(), i, caseModel);
					contentLayout.addView(imgView);
				}
			}
		}

		// The report-author button gets its listener only here, so it does nothing until a detail
		// has been bound.
		reportButton.setOnClickListener(new ReportAuthorClickListener(this));
	}

	@Override
	protected void onTitleButtonClick(int flag) {

	}

	@Override
	public void onBackPressed() {
		// finish and the base class's overridePreAnimation run after the default back handling.
		super.onBackPressed();
		this.finish();
		this.overridePreAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_case_detail);
		// Both extras default to -1 when missing.
		detailId = this.getIntent().getIntExtra("request_details_id", -1);
		detailType = this.getIntent().getIntExtra("details_type", -1);
		handler = new Handler();
		initViews();
		// Without a network neither the detail nor the comments are requested, since comments load
		// only from bindCase and the reply callback.
		if (CommonHelper.getInstance().isNetworkAvailable(this)) {
			loadDetail();
		}
	}

	/**
	 * 加载详情
	 */
	@SuppressLint("NewApi")
	private void loadDetail() {
		String url = null;
		if (detailType == 1011) {// 问答
			url = ApiUrls.doctorQuestionsInfoUrl + "&dqid=" + detailId;
			tableLayout.setVisibility(View.GONE);// 隐藏医院+医生
			typeCode = 5;
			typeName = "问答";
		} else if (detailType == 1012) {// 案例
			url = ApiUrls.snsCaseInfoUrl + "&cID=" + detailId;
			tableLayout.setVisibility(View.VISIBLE);// 显示医院+医生
			typeCode = 2;
			typeName = "案例";
		}
		// The loading indicator is shown before the collect-state query and the detail request are
		// queued; both go on the shared requestQueue.
		showLoading();
		CommonHelper.getInstance().queryCollectState(appContext, typeCode, detailId, requestQueue);
		Log.e("url", url);
		JsonObjectRequest request = new JsonObjectRequest(url, null, new CaseDetailResponseListener(this), new CaseDetailIgnoreErrorListener(this));
		requestQueue.add(request);
	}

	final void reportAuthor() {
		// The report always sends type=1 and the current user's id read through the application
		// context, whatever detailType is.
		String url = ApiUrls.caseReportUrl + "&caseId=" + detailId + "&uId=" + SystemSettings.getInstance().getCurrentId(MebApplication.appContext) + "&type=" + 1;
		JsonObjectRequest request = new JsonObjectRequest(url, null, new ReportAuthorResponseListener(this), new ReportAuthorErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share_title_tv_back:
			onBackPressed();
			break;
		case R.id.answer_civ_img:
			CommonHelper.getInstance().openUserIndex(this, authorId);
			break;
		case R.id.title_iv_share:
			// The share link is a fixed base for the item's kind followed by detailId.
			String baseUrl = null;
			if (detailType == 1011) {
				baseUrl = "http://m.sample-clinic.example/qa/details/";
			} else if (detailType == 1012) {
				baseUrl = "http://m.sample-clinic.example/case/details/";
			}
			CommonHelper.getInstance().shareContent(appContext, shareTitle, baseUrl + detailId);
			break;
		case R.id.case_comment:// 评论
			DialogUtil.showResultCommentDialog(this, commentResult, detailId, authorId, 0, 2);
			break;
		case R.id.title_iv_collection:
			// Argument order differs: deleteCollect takes detailId before typeCode, while
			// addCollectWithTags takes typeCode first plus typeName.
			if (collected == 1) {// 已被收藏
				CommonHelper.getInstance().deleteCollect(appContext, detailId, typeCode, requestQueue);
			} else {
				CommonHelper.getInstance().addCollectWithTags(appContext, typeCode, detailId, requestQueue, typeName);
			}
			break;
		}
	}

}
