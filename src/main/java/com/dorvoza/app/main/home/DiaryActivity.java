/*
 * Shows a paged list from snsCaseListUrl in an XListView with a CaseAdapter, filtered by project
 * through a row of buttons. The buttons are built from the comma-separated project names and ids
 * in SystemSettings. onCreate builds the buttons first, which picks the first id, highlights the
 * first button, shows the loading and queues the first request; only then does initViews create
 * the list, adapter and listeners. Paging state is kept in pageIndex and projectId, and
 * loadDiaryList reads the page from the field, so callers set it before loading.
 */
package com.dorvoza.app.main.home;

import android.os.Bundle;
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
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class DiaryActivity extends BaseActivity {

    XListView listView;
    CaseAdapter adapter;
    JsonResult jsonResult =new JsonResult();
    private LinearLayout topProjectLayout;
    /**
     * 1-based page number; loadDiaryList takes it from here, not from a parameter.
     */
    int pageIndex = 1;
    int projectId =0;
    /**
     * Kept in title order, so a button's index is the position given to highlightButton and to its
     * DiaryCategoryClickListener.
     */
    private List<Button> projectButtons = new ArrayList<Button>();

    private void initViews(){
        listView = (XListView) findViewById(R.id.list_diary);
        adapter = new CaseAdapter(this, 1012);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new DiaryRefreshListener(this));
        listView.setOnItemClickListener(new DiaryItemClickListener(this));
    }

    /**
     * The button at position gets select4 and all others get select3; a position outside the list
     * leaves every button at select3.
     */
    final void highlightButton (int position) {
            for (int i = 0; i < projectButtons.size(); i++) {
                if (i == position) {
                    projectButtons.get(i).setBackgroundResource(R.drawable.select4);} else
                    projectButtons.get(i).setBackgroundResource(R.drawable.select3);
            }
    }
    /**
     * The page comes from the pageIndex field, so callers set it first. projectID is sent as
     * projectid, and cID is always 0. Without a network only a toast is shown and the loading
     * hidden.
     */
    void loadDiaryList(int loadType,int projectID ){
        if (CommonHelper.getInstance().isNetworkAvailable(this)
                && CommonHelper.getInstance().isNetworkConnected(this)) {
            // Example: pageIndex 2 and projectID 5 give snsCaseListUrl followed by
            // &cID=0&pageindex=2&projectid=5.
            String url =ApiUrls.snsCaseListUrl +"&cID="+"0"+"&pageindex="+pageIndex
                    +"&projectid="+projectID;
            JsonObjectRequest request = new JsonObjectRequest(url,
                    null, new DiaryResponseListener(this,loadType),
                    new DiaryErrorListener(this));
            request.setShouldCache(true);
            requestQueue.add(request);
        } else {
            CommonHelper.getInstance().showToast(appContext,
                    getResources().getString(R.string.have_no_connect_network));
            hideLoading();
        }
    }

    private void initProjectButtons() {

        topProjectLayout= (LinearLayout) findViewById(R.id.diary_top_project);
        // Names and ids are parallel lists split on commas; the loop counts names, and each click
        // listener gets the whole id array plus its button index.
        String[] titles = SystemSettings.getInstance().getProjectName(MebApplication.appContext).split(",");
        String[] projectIds = SystemSettings.getInstance().getProjectId(MebApplication.appContext).split(",");
        for (int i = 0; i < titles.length; i++) {
            Button projectButton = new Button(this);
            projectButton.setPadding(15, 15, 15, 25);
            projectButton.setTextSize(20);
            projectButton.setGravity(Gravity.CENTER);
            projectButton.setTextColor(appContext.getResources().getColor(R.color.black_real));
            projectButton.setText(titles[i]);
            topProjectLayout.addView(projectButton);
            projectButton.setOnClickListener(new DiaryCategoryClickListener(this,i,projectIds));
            projectButtons.add(projectButton);
            // Runs on every pass, so after the last one only button 0 carries select4.
            highlightButton(0);
        }
        // With ids "3,7" the first load uses project 3; a first entry that is not an integer
        // throws NumberFormatException.
        projectId = Integer.parseInt(projectIds[0]);
        showLoading();
        loadDiaryList(1,projectId);
    }

    @Override
    protected void onTitleButtonClick(int position) {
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
        initLayout(R.layout.activity_diary);
        setTitleBarStyle(0,
                "", R.drawable.title, "", 0,
                "");
        initProjectButtons();
        initViews();
    }

}
