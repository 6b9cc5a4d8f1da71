/*
 * Lists articles in a pull-to-refresh XListView. loadArticles requests a page with Volley and
 * hands it to EventInfoResponseListener or EventInfoErrorListener, while parseArticles turns a
 * response into Articlein objects and records the server's total in totalCount. listView, adapter,
 * pageIndex and totalCount are package-private, so those listener classes can reach them.
 */
package com.dorvoza.app.main.event;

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
import com.dorvoza.app.adapter.ArticleAdapter;
import com.dorvoza.app.model.Articlein;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInfoFragment extends Fragment{
	/**
	 * Lazily created single instance returned by getInstance.
	 */
	public static EventInfoFragment instance = null;
	XListView listView;
	ArticleAdapter adapter;
	private RequestQueue requestQueue;
	int pageIndex = 1;
	int totalCount = 0;

	public static EventInfoFragment getInstance(){
		if(instance==null){
			instance = new EventInfoFragment();
		}
		return instance;
	}

	/**
	 * Reads body.tag as the article array. If body or tag is missing, the caught exception leaves
	 * null to be returned, while a bad field in a later item returns the articles parsed before
	 * it.
	 */
	final List<Articlein> parseArticles(JSONObject response){
		List<Articlein> articles = null;
		try {
			JSONObject tagBody = response.getJSONObject("body");
			JSONArray jsonArray = tagBody.getJSONArray("tag");
			// The total the load-more check compares the shown rows with.
			totalCount = tagBody.optInt("count");
			articles = new ArrayList<Articlein>();
			for (int m = 0; m < jsonArray.length(); m++) {
				JSONObject articleObject = (JSONObject) jsonArray.get(m);
				Articlein article = new Articlein();
				String imageUrls;
				article.setId(articleObject.getInt("id"));
				article.setSeecount(articleObject.getInt("seecount"));
				imageUrls = articleObject.getString("imgurl");
				// The first path of imgurl, host-prefixed, is stored as the article image, while
				// the split below builds the picture list.
				article.setImgurl("http://img.beautyapp.example"+imageUrls.split(",")[0]);
				article.setIsreartcle(articleObject.getInt("isreartcle"));
				article.setTitle(articleObject.getString("title"));
				article.setPublishtime(articleObject.getString("publishtime"));
				article.setLastedupdatedate(articleObject.getString("lastedupdatedate"));
				
				Picture picture ;
				String[] imageUrlArray = imageUrls.split(",");
				List<Picture> pictures = new ArrayList<Picture>();
				Log.e("size", imageUrlArray.length+"//"+articleObject.getString("imgurl"));
				// Empty path segments are skipped, e.g. "/a.jpg,,/b.jpg" yields two pictures; an
				// empty imgurl yields none, though setImgurl above still receives the bare host.
				for(int i=0;i<imageUrlArray.length;i++){
					picture = new Picture();
					if(!imageUrlArray[i].equals("")){
						picture.setPictureUrl("http://img.beautyapp.example"+imageUrlArray[i]);
						pictures.add(picture);
					}
				}
				article.setPicList(pictures);	
				articles.add(article);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return articles;
	}
	
	/**
	 * requestType is handed to the response listener. Without a network nothing is requested; the
	 * spinner stops and load-more is disabled.
	 */
	final void loadArticles(int pageIndex,final int requestType) {
		if(CommonHelper.getInstance().isNetworkConnected(getActivity())){
			// aID=0 is fixed; only pageindex varies between calls.
			String url = ApiUrls.articleListUrl+"&aID=0&pageindex="+pageIndex;
			JsonObjectRequest jsonRequest = new JsonObjectRequest(url,null,new EventInfoResponseListener(this, requestType),
					new EventInfoErrorListener(this));
			jsonRequest.setShouldCache(true);
			requestQueue.add(jsonRequest);
			requestQueue.start();	
		}else{
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue belongs to the fragment, not its view, so it outlives view recreation until
		// onDestroy stops it.
		requestQueue = Volley.newRequestQueue(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_listview, null);
		listView = (XListView)rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		adapter = new ArticleAdapter(getActivity());
		listView.setAdapter(adapter);
		pageIndex = 1;
		// A new view always begins at page 1 with request type 1.
		loadArticles(1, 1);
		listView.setXListViewListener(new EventInfoRefreshListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

}
