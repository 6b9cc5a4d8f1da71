/*
 * Lists activities in a pull-to-refresh XListView, fetching pages with Volley through
 * loadActivities. ActivitiesResponseListener and ActivitiesErrorListener then update listView,
 * adapter and result, which are package-private and so reachable from those classes. The request
 * queue lives from onCreate to onDestroy.
 */
package com.dorvoza.app.main.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EventAdapter;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.widget.XListView;

public class EventActivitiesFragment extends Fragment{
	/**
	 * One shared fragment, created on the first getInstance call and reused after.
	 */
	public static EventActivitiesFragment instance = null;
	XListView listView;
	EventAdapter adapter;
	private RequestQueue requestQueue;
	private View rootView;
	int pageIndex = 1;
	JsonResult result = new JsonResult();

	public static EventActivitiesFragment getInstance(){
		if(instance==null){
			instance = new EventActivitiesFragment();
		}
		return instance;
	}
	
	/**
	 * pageType is passed through to ActivitiesResponseListener: 1 replaces the rows, 2 appends
	 * them. Offline, nothing is requested: the spinner stops, load-more is disabled and a
	 * no-network toast shows.
	 */
	final void loadActivities(int pageIndex, final int pageType) {
		if(CommonHelper.getInstance().isNetworkConnected(getActivity())){
			String url = ApiUrls.activityListUrl+"&pageindex="+pageIndex;
			JsonObjectRequest jsonRequest = new JsonObjectRequest(url,null,
					new ActivitiesResponseListener(this, pageType),new ActivitiesErrorListener(this));
			jsonRequest.setShouldCache(true);
			requestQueue.add(jsonRequest);
		}else{
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
			CommonHelper.getInstance().showToast(getActivity(), getResources().getString(R.string.have_no_connect_network));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_listview, null);
		listView = (XListView)rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		adapter = new EventAdapter(getActivity());
		listView.setAdapter(adapter);
		// Each new view starts again from page 1 with a refresh-type load, since its adapter is
		// new and empty.
		pageIndex = 1;
		loadActivities(pageIndex, 1);
		listView.setXListViewListener(new ActivitiesRefreshListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

}
