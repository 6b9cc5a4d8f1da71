/*
 * Shows one paged list of the member's published items, with the tab type taken from the "key"
 * argument set in newInstance. Type 0 loads diaries from userCaseUrl, and type 1 loads questions
 * from doctorQuestionsListUrl. onCreate prepares the type, Volley queue and member id that
 * onCreateView and the loaders need. onCreateView installs a CaseAdapter, requests the first page
 * with load mode 1 and attaches a refresh listener. Replies go to the Publish callbacks, which
 * receive this fragment.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

/**
 * 我的发表页面
 * 
 */
public class MinePublishFragment extends Fragment {

	public static MinePublishFragment newInstance(int type) {
		MinePublishFragment tabFragment = new MinePublishFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("key", type);
		tabFragment.setArguments(bundle);
		return tabFragment;
	}

	private int tabType;
	private View rootView;

	/**
	 * 全局变量：会员ID，请求队列和分页下标
	 */
	private int memberId;
	private RequestQueue requestQueue;
	/**
	 * Starts at page 1, the page both tabs request first.
	 */
	int pageIndex = 1;

	/**
	 * 页面控件对象
	 */
	XListView listView;	
	CaseAdapter diaryAdapter;
	CaseAdapter askAdapter;
	
	/**
	 * 请求返回数据
	 */
	JsonResult diaryResult = new JsonResult();
	JsonResult askResult = new JsonResult();

	/**
	 * 加载我的发表列表
	 * 
	 * @param page
	 *            页标
	 * @param loadMode
	 *            区分增加与刷新
	 */
	final void loadDiaryList(int page, int loadMode) {
		// Parameters begin with &, so the base URL must already carry a query string; memberId 37
		// and page 1 give the tail &cID=37&pageindex=1. A null body makes Volley send a GET.
		String urlAddr = ApiUrls.userCaseUrl + "&cID=" + memberId
				+ "&pageindex=" + page;
		// 请求主题列表数据
		JsonObjectRequest request = new JsonObjectRequest(
				urlAddr,
				null,
				new PublishDiarySuccess(
						MinePublishFragment.this, loadMode),
				new PublishDiaryError(MinePublishFragment.this));
		requestQueue.add(request);
	}

	/**
	 * 加载我的发表列表
	 * 
	 * @param page
	 *            页标
	 * @param loadMode
	 *            区分增加与刷新
	 */
	final void loadAskList(int page, int loadMode) {
		// Uses the same query parameters as loadDiaryList, on the questions endpoint.
		String urlAddr = ApiUrls.doctorQuestionsListUrl + "&cID=" + memberId
				+ "&pageindex=" + page;
		Log.i("adfadsfadsfadf", urlAddr);
		// 请求主题列表数据
		JsonObjectRequest request = new JsonObjectRequest(
				urlAddr,
				null,
				new PublishAskSuccess(
						MinePublishFragment.this, loadMode),
				new PublishAskError(MinePublishFragment.this));
		requestQueue.add(request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is set only for instances made through newInstance. The queue is created
		// here so it exists before onCreateView's first load.
		tabType = getArguments().getInt("key");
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
		// Both tabs inflate the same layout. Tab 0 uses CaseAdapter mode 1012 and tab 1 mode 1011,
		// and any other type returns a null view.
		switch (tabType) {
		case 0:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			diaryAdapter = new CaseAdapter(getActivity(), 1012);
			listView.setAdapter(diaryAdapter);
			loadDiaryList(pageIndex, 1);
			listView.setXListViewListener(new PublishDiaryRefresh(this));
			break;
		case 1:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView
					.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			// 初始化适配器，并把它显示到ListView控件
			askAdapter = new CaseAdapter(getActivity(), 1011);
			listView.setAdapter(askAdapter);
			loadAskList(pageIndex, 1);
			listView.setXListViewListener(new PublishAskRefresh(this));
			break;
		default:
			break;
		}
		return rootView;
	}
}
