/*
 * Shows one paged list of participation records, chosen by the type that newInstance stores under
 * "key". onCreate reads that type, creates a Volley queue and reads the member id. onCreateView
 * then inflates the shared list layout, installs the adapter for that type, requests page
 * pageIndex with load mode 1 and attaches a refresh listener. Each loader builds a query on
 * userPartakeListUrl and queues it with success and error callbacks bound to this fragment.
 * onDestroy cancels whatever is still pending.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.ArticleAdapter;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.adapter.DoctorAdapter;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

public class MinePartakeFragment extends Fragment {

	/**
	 * Instances must come from here: onCreate reads the type back from the arguments and would
	 * fail if none were set.
	 */
	public static MinePartakeFragment newInstance(int type) {
		MinePartakeFragment tabFragment = new MinePartakeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("key", type);
		tabFragment.setArguments(bundle);
		return tabFragment;
	}

	private int tabType;
	private View rootView;
	private RequestQueue requestQueue;
	private int memberId;
	
	/**
	 * 列表对象、适配器和分页下标
	 */
	XListView listView;
	DoctorAdapter doctorAdapter;
	CaseAdapter diaryAdapter;
	ArticleAdapter articleAdapter;
	CaseAdapter questionAdapter;
	/**
	 * Page numbers start at 1, and every tab's first request uses this value.
	 */
	int pageIndex = 1;

	/**
	 * 请求返回来的数据
	 */
	JsonResult questionResult = new JsonResult();
	JsonResult diaryResult = new JsonResult();
	JsonResult doctorResult = new JsonResult();
	JsonResult articleResult = new JsonResult();

	final void loadDoctorList(int page, int loadMode) {
		// Only this loader checks connectivity. While offline it sends nothing, so no callback
		// runs and the list keeps its current rows.
		if (CommonHelper.getInstance().isNetworkConnected(getActivity())) {
			// Parameters begin with &, so the base URL must already hold a query string. For
			// memberId 37 and page 2 the tail is &cID=37&pageindex=2&MyPartkeType=4.
			String urlAddr = 
					ApiUrls.userPartakeListUrl +"&cID="+ memberId
					+ "&pageindex=" + page + "&MyPartkeType=4";
			
			// A null body makes Volley send this request as a GET.
			JsonObjectRequest request = new JsonObjectRequest(urlAddr, null,
					new PartakeDoctorSuccess(
							MinePartakeFragment.this, loadMode),
					new PartakeDoctorError(MinePartakeFragment.this));
			requestQueue.add(request);
		}
	}

	final void loadArticleList(int page, int loadMode) {
		String urlAddr = 
				ApiUrls.userPartakeListUrl +"&cID="+ memberId
				+ "&pageindex=" + page + "&MyPartkeType=1";
		
		JsonObjectRequest request = new JsonObjectRequest(urlAddr, null,
				new PartakeArticleSuccess(
						MinePartakeFragment.this, loadMode),
				new PartakeArticleError(MinePartakeFragment.this));
		requestQueue.add(request);
	}
	
	final void loadDiaryList(int page, int loadMode) {
		String urlAddr = 
				ApiUrls.userPartakeListUrl +"&cID="+ memberId
				+ "&pageindex=" + page + "&MyPartkeType=2";
		
		JsonObjectRequest request = new JsonObjectRequest(urlAddr, null,
				new PartakeDiarySuccess(
						MinePartakeFragment.this, loadMode),
				new PartakeDiaryError(MinePartakeFragment.this));
		requestQueue.add(request);
	}
	
	final void loadQuestionList(int page, int loadMode) {
		String urlAddr = 
				ApiUrls.userPartakeListUrl +"&cID="+ memberId
				+ "&pageindex=" + page + "&MyPartkeType=5";
		
		// Unlike the other loaders, this one also hands the request URL to its success handler.
		JsonObjectRequest request = new JsonObjectRequest(urlAddr, null,
				new PartakeQuestionSuccess(
						MinePartakeFragment.this, urlAddr, loadMode),
				new PartakeQuestionError(MinePartakeFragment.this));
		requestQueue.add(request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is non-null only for instances built by newInstance.
		tabType = getArguments().getInt("key");
		// The queue must exist before onCreateView, whose first load call adds to it. memberId is
		// read once here, so showing a different member needs a new fragment.
		requestQueue = Volley.newRequestQueue(getActivity());
		memberId = SystemSettings.getInstance().getCurrentId(getActivity());
	}

	@Override
	public void onDestroy() {
		// Replies that come after the fragment has gone are dropped, and the queue's threads end.
		requestQueue.cancelAll(request -> true);
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tab type maps to query type as follows: 0 to MyPartkeType 5 (question list), 1 to 2
		// (diary list), 2 to 4 (doctor list), 3 to 1 (article list). Any other value leaves
		// rootView null and returns no view.
		switch (tabType) {
		case 0:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView
					.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			// 初始化适配器，并把它显示到ListView控件
			questionAdapter = new CaseAdapter(getActivity(), 1011);
			listView.setAdapter(questionAdapter);
			loadQuestionList(pageIndex, 1);
			listView.setXListViewListener(new MinePartakeQuestionRefreshListener(this));
			break;
		case 1:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView
					.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			// 初始化适配器，并把它显示到ListView控件
			diaryAdapter = new CaseAdapter(getActivity(), 1012);
			listView.setAdapter(diaryAdapter);
			loadDiaryList(pageIndex, 1);
			listView.setXListViewListener(new MinePartakeDiaryRefreshListener(this));
			break;
		case 2:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView
					.findViewById(R.id.id_stickynavlayout_innerscrollview);
			
			
			// Unlike the other tabs, this one does not call setPullLoadEnable(true), and it is the
			// only tab with an item click listener.
			doctorAdapter = new DoctorAdapter(getActivity());
			listView.setAdapter(doctorAdapter);
			loadDoctorList(pageIndex, 1);
			listView.setOnItemClickListener(new PartakeDoctorClickListener(this));
			listView.setXListViewListener(new MinePartakeDoctorRefreshListener(this));
			break;
		case 3:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView
					.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			// 初始化适配器，并把它显示到ListView控件
			articleAdapter = new ArticleAdapter(getActivity());
			listView.setAdapter(articleAdapter);
			loadArticleList(pageIndex, 1);
			listView.setXListViewListener(new MinePartakeArticleRefreshListener(this));
			break;
		default:
			break;
		}
		return rootView;
	}
}
