/*
 * One page of the collection screen; its position argument chooses whether it lists collected
 * questions, diaries or doctors. onCreateView inflates the shared list layout, sets up the
 * matching adapter, loads the first page and installs a paging listener. Adapters, results and
 * listView are package-private, so they are visible to the response, error and paging listener
 * classes, each of which receives this fragment. All requests share one Volley queue, created in
 * onCreate and stopped in onDestroy.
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
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.adapter.DoctorAdapter;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

/**
 * 收藏界面Fragment
 */
public class MineCollenctionFragment extends Fragment {
    private int position;
    private int userId;
    CaseAdapter askedAdapter;
    CaseAdapter diaryedAdapter;
    DoctorAdapter doctorAdapter;
    JsonResult doctorResult = new JsonResult();
    JsonResult askedResult = new JsonResult();
    JsonResult diaryedResult = new JsonResult();
    private View rootView;
    private RequestQueue requestQueue;
    XListView listView;
    /**
     * The page number used for the first load.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only on fragments made by newInstance; a fragment built any other way
        // has none and fails here.
        position = getArguments().getInt("key");
        requestQueue = Volley.newRequestQueue(getActivity());
        // The current user id is read once here and used in every request URL.
        userId = SystemSettings.getInstance().getCurrentId(getActivity());
    }

    @Override
    public void onDestroy() {
        // Replies that come after the fragment has gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three cases inflate the same layout with pull-to-load on; they differ in adapter,
        // loader and paging listener, and only the doctor list handles item taps.
        switch (position) {
            case 0:
                rootView = inflater.inflate(R.layout.diary_fragment, null);
                listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                listView.setPullLoadEnable(true);
                // The two CaseAdapters differ only in the number passed to them.
                askedAdapter = new CaseAdapter(getActivity(), 1011);
                listView.setAdapter(askedAdapter);
                // Loads page 1 with requestType 1 before the paging listener is attached.
                loadAskedPage(pageIndex, 1);
                listView.setXListViewListener(new CollectedQuestionsPagingListener(this));
                break;

            case 1:
                rootView = inflater.inflate(R.layout.diary_fragment, null);
                listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                listView.setPullLoadEnable(true);
                diaryedAdapter = new CaseAdapter(this.getActivity(), 1012);
                listView.setAdapter(diaryedAdapter);
                loadDiaryedPage(pageIndex, 1);
                listView.setXListViewListener(new CollectedCasesPagingListener(this));
                break;

            case 2:
                rootView = inflater.inflate(R.layout.diary_fragment, null);
                listView = (XListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
                listView.setPullLoadEnable(true);
                doctorAdapter = new DoctorAdapter(getActivity());
                listView.setAdapter(doctorAdapter);
                loadDoctorPage(pageIndex, 1);
                listView.setOnItemClickListener(new CollectedDoctorClickListener(this));
                listView.setXListViewListener(new CollectedDoctorsPagingListener(this));
                break;
        }
        // Any position other than 0, 1 or 2 leaves rootView null, so no view is returned.
        return rootView;
    }

    /**
     * 根据页面位置来构建Fragment
     *
     * @return 返回Fragment对象
     */
    public static MineCollenctionFragment newInstance(int position) {
        MineCollenctionFragment fragment = new MineCollenctionFragment();
        Bundle args = new Bundle();
        // Stored under "key", which onCreate reads back.
        args.putInt("key", position);
        fragment.setArguments(args);
        return fragment;
    }


    /*
    * 获取收藏的问题
    */
    final void loadAskedPage(int pageIndex, int requestType) {
        // Questions are requested as CollectType 5, and this response listener also receives the
        // URL, unlike the other two.
        String url = ApiUrls.userCollectUrl + "&cID=" + userId + "&pageindex="
                + pageIndex + "&CollectType=" + 5;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new CollectedQuestionsResponseListener(this, url, requestType),
                new CollectedQuestionsErrorListener(this));
        requestQueue.add(jsonRequest);
    }

    /*
	 * 获取收藏的日记
	 */
    final void loadDiaryedPage(int pageIndex, int requestType) {
        // Diaries use CollectType 2; like questions, they are queued without a network check.
        String url = ApiUrls.userCollectUrl + "&cID=" + userId + "&pageindex="
                + pageIndex + "&CollectType=" + 2;
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new CollectedCasesResponseListener(this,requestType),
                new CollectedCasesErrorListener(this));
        requestQueue.add(jsonRequest);
    }

    /*
	 * 获取收藏医生数据
	 */
    final void loadDoctorPage(int pageIndex, final int requestType) {
        // When there is no connection nothing is queued and no listener runs, so the doctor list
        // stays as it is.
        if (CommonHelper.getInstance().isNetworkConnected(this.getActivity())) {
            String url = ApiUrls.userCollectUrl + "&cID=" + userId + "&pageindex=" + pageIndex + "&CollectType=" + 4;
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new CollectedDoctorsResponseListener(this,requestType),
                    new CollectedDoctorsErrorListener(this));
            requestQueue.add(jsonRequest);
        }
    }


}
