/*
 * Shows a message list screen whose heading text is set in code, and keeps a Volley request queue
 * that lives from onCreate to onDestroy.
 */
package com.dorvoza.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorvoza.app.R;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.widget.XListView;

/**
 * 爱美之友
 */
public class FriendMsgFragment extends Fragment{
    private XListView listView;
    private TextView titleText;

    private RequestQueue requestQueue;
    private JsonResult jsonResult = new JsonResult();

    private void initViews(View view) {
    	listView = (XListView)view.findViewById(R.id.msgListView);

		titleText = (TextView)view.findViewById(R.id.textView);
		// Overrides whatever text the layout gives this TextView.
		titleText.setText("爱美之友");
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created once per fragment, not per view, so the queue outlives view recreation and is
		// stopped only in onDestroy.
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgof, null);

        // 初始化View控件
        initViews(view);
        
		return view;
	}
    
}
