/*
 * Shows a paged list from doctorListUrl in an XListView with a DoctorAdapter, filtered by project
 * through buttons built from the comma-separated project names and ids in SystemSettings. onCreate
 * runs initViews before initProjectButtons for two reasons. The buttons are added to the selection
 * bar that initViews finds, and the first load, queued from initProjectButtons, touches listView
 * when offline. pageIndex and projectId hold the paging state, and loadType is passed through to
 * DoctorResponseListener.
 */
package com.dorvoza.app.main.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.DoctorAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorActivity extends BaseActivity {
    XListView listView;

    DoctorAdapter adapter;
    private LinearLayout selectionBar;
    JsonResult jsonResult =new JsonResult();
    int projectId;
    /**
     * 1-based page number that loadDoctorList reads directly.
     */
    int pageIndex = 1;

    /**
     * Kept in title order, so an index is both the highlight position and the index given to
     * DoctorCategoryClickListener.
     */
    private List<Button> projectButtons = new ArrayList<Button>();

    private void initViews(){
        selectionBar = (LinearLayout) findViewById(R.id.Selection_Bar);
        listView = (XListView) findViewById(R.id.list_questions);
        adapter = new DoctorAdapter(this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new DoctorPullRefreshListener(this));
        listView.setOnItemClickListener(new DoctorItemClickListener(this));
    }

    /**
     * The button at position gets select4 and every other button gets select3; an out-of-range
     * position leaves all at select3.
     */
    final void highlightButton (int position) {
        for (int i = 0; i < projectButtons.size(); i++) {
            if (i == position) {
                projectButtons.get(i).setBackgroundResource(R.drawable.select4);} else
                projectButtons.get(i).setBackgroundResource(R.drawable.select3);
        }
    }

    /**
     * The page comes from the pageIndex field. projectID is sent as pID, and type is always
     * 1. Without a network a toast is shown, the loading and the refresh stop and load-more is
     * turned off.
     */
    void loadDoctorList(int loadType,int projectID){

        if (CommonHelper.getInstance().isNetworkAvailable(this)
                && CommonHelper.getInstance().isNetworkConnected(this)) {
            // Example: pageIndex 1 and projectID 5 give doctorListUrl followed by
            // &pageindex=1&pID=5&type=1.
            String url =ApiUrls.doctorListUrl + "&pageindex=" + pageIndex+"&pID="+projectID+"&type="+1;
            Log.e("医生列表url",url);
            JsonObjectRequest request = new JsonObjectRequest(url,
                    null, new DoctorResponseListener(this,loadType),
                    new DoctorErrorListener(this));
            // 20 s initial timeout, one retry, and a backoff multiplier of 1.0, so the retry waits
            // up to 40 s.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            requestQueue.add(request);
        } else {
            CommonHelper.getInstance().showToast(appContext,
                    getResources().getString(R.string.have_no_connect_network));
            hideLoading();
            // Load-more is turned off and the refresh header stopped so the list doesn't stay in a
            // loading state offline.
            listView.setPullLoadEnable(false);
            listView.stopRefresh();
        }

    }

    private void initProjectButtons(){
        String[] titles = SystemSettings.getInstance().getProjectName(MebApplication.appContext).split(",");
        String[] projectIds =  SystemSettings.getInstance().getProjectId(MebApplication.appContext).split(",");
        // The loop runs over names only; ids are read just at index 0 here, and each click
        // listener is handed the whole id array.
        for (int i = 0; i < titles.length; i++) {
            Button projectButton = new Button(this);
            projectButton.setPadding(15, 15, 15, 15);
            projectButton.setTextSize(20);
            projectButton.setGravity(Gravity.CENTER);
            projectButton.setTextColor(appContext.getResources().getColor(R.color.black_real));
            projectButton.setText(titles[i]);
            selectionBar.addView(projectButton);
            projectButton.setOnClickListener(new DoctorCategoryClickListener(this,i,projectIds));
            projectButtons.add(projectButton);
            highlightButton(0);
        }
        // With ids "3,7" projectId becomes 3; a first entry that is not an integer throws
        // NumberFormatException.
        projectId = Integer.parseInt(projectIds[0]);
        showLoading();
        loadDoctorList(1,projectId);


    }

    @Override
    protected void onTitleButtonClick(int position) {
        // Only position 0 acts, going back like the back key.
        if (position == 0) onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePreAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_questions_answers);
        setTitleBarStyle(0,
                "", 0, getResources().getString(R.string.pro_doctor), 0,
                "");
        initViews();
        initProjectButtons();


    }
}
