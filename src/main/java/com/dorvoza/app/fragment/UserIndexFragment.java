/*
 * Shows one user's diary or question list in a pull-to-refresh XListView, chosen by the key passed
 * to newInstance. onCreate makes a Volley queue for this fragment, and onCreateView picks the
 * adapter and loads the first page. The paging and response listeners built with this fragment
 * handle later pages, and onDestroy cancels pending requests and stops the queue.
 */
package com.dorvoza.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UserIndexActivity;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.widget.XListView;

public class UserIndexFragment extends Fragment
{
	private int pageType;
	XListView listView;
	int pageIndex = 1;
	private RequestQueue requestQueue;
	private View rootView;
	
	CaseAdapter questionAdapter, diaryAdapter;
	
	/**
	 * Separate result holders for the two lists.
	 */
	JsonResult questionResult = new JsonResult();
	JsonResult diaryResult = new JsonResult();
	
	/**
	 * The key is stored in the arguments so the framework can re-create the fragment with the same
	 * page type.
	 */
	public static UserIndexFragment newInstance(int key)
	{
		UserIndexFragment fragment = new UserIndexFragment();
		
		Bundle args = new Bundle();
		args.putInt("key", key);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	/**
	 * pageNumber is sent as pageindex, counting from 1. loadMode is passed to the response listener.
	 * The base URL must already contain a query string, because parameters are appended with "&".
	 */
	final void loadQuestionPage(int pageNumber, int loadMode){
		String url = ApiUrls.doctorQuestionsListUrl + "&cID=" + UserIndexActivity.clientId + "&pageindex=" + pageNumber;
		JsonObjectRequest request = new JsonObjectRequest(
			url, 
			null, 
			new UserIndexQuestionResponseListener(this, loadMode),
			new UserIndexQuestionErrorListener(this));
		
		request.setShouldCache(true);
		requestQueue.add(request);
	}
	
	/**
	 * Built like loadQuestionPage against the diary list URL, but without setShouldCache, so
	 * Volley's default caching applies.
	 */
	final void loadDiaryPage(int pageNumber, int loadMode){
		String url = ApiUrls.snsCaseListUrl + "&cID=" + UserIndexActivity.clientId + "&pageindex=" + pageNumber;
		JsonObjectRequest request = new JsonObjectRequest(
				url, 
				null,
				new UserIndexDiaryResponseListener(this, loadMode),
				new UserIndexDiaryErrorListener(this)
		);
		
		requestQueue.add(request);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 0 shows diaries and 1 questions; any other value builds no view.
		this.pageType = getArguments().getInt("key");
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Replies that come after the fragment has gone are dropped, and the queue's threads end.
		requestQueue.cancelAll(request -> true);
		requestQueue.stop();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A new view starts again from page 1, as pull-to-refresh does.
		pageIndex = 1;
		switch(pageType){
		// The adapter types 1012 here and 1011 below are the same codes the home listeners send as
		// details_type.
		case 0:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			diaryAdapter = new CaseAdapter(getActivity(), 1012);
			listView.setAdapter(diaryAdapter);
			loadDiaryPage(pageIndex, 1);
			// The paging listener is attached after the first request is queued; the reply goes to
			// the diary response listener with loadMode 1.
			listView.setXListViewListener(new UserIndexDiaryPagingListener(this));
			break;
		case 1:
			rootView = inflater.inflate(R.layout.diary_fragment, null);
			listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
			listView.setPullLoadEnable(true);
			
			questionAdapter = new CaseAdapter(getActivity(), 1011);
			listView.setAdapter(questionAdapter);

			loadQuestionPage(pageIndex, 1);
			listView.setXListViewListener(new UserIndexQuestionPagingListener(this));
			break;
		}
		
		return rootView;
	}
}
