/*
 * Builds the hospital detail screen for the id passed as the "hid" extra. onCreate calls
 * initViews, which wires the title bar and header views, registers collect callbacks with
 * CommonHelper, attaches the tab indicator and page listener, and then calls requestDetail.
 * requestDetail asks for the collect state and fetches the hospital details on the activity's
 * requestQueue. showHospital fills the header and stores the Hospital in the activity intent under
 * "HOSPITAL", which each HospitalDetailsPagerFragment reads in onCreate, so it must run before
 * initTabs creates the fragments. The collected flag is flipped by the CommonHelper callbacks and
 * read by toggleCollect to decide between removing and adding the collect.
 */
package com.dorvoza.app.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PagerAdpter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.listener.CancelCollectInterface;
import com.dorvoza.app.listener.CollectInterface;
import com.dorvoza.app.listener.CollectStatusInterface;
import com.dorvoza.app.model.Hospital;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.StringChecks;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.SimpleViewPagerIndicator;
import com.dorvoza.app.widget.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HospitalDetailsActivity extends BaseActivity {
    Hospital hospital;
    private List<Fragment> tabFragments;
    private ViewPager viewPager;
    /**
     * getIntExtra falls back to 0 when "hid" is absent, and that 0 is then sent unchanged in both
     * the collect and the detail requests.
     */
    int hospitalId = 0;
    /**
     * Order matters: indicator index i shows title i, and initTabs creates the fragment for
     * position i at the same index.
     */
    private String[] tabTitles = { "医院介绍", "医生展示", "案例展示" };
    SimpleViewPagerIndicator indicator;

    private TextView hospitalNameView;
    private CircleImageView headImage;
    private TextView qaNumView;
    private TextView caseNumView;
    private TextView surgeryNumView;
    private TextView goodAtView;//擅长
    /**
     * 1 means collected and 0 means not collected; only the three CommonHelper callbacks below
     * change it.
     */
    int collected = 0;

    //标题栏
    ImageView collectIcon;
    private RelativeLayout titleLayout;
    private TextView titleName;
    private TextView backButton;
    private ImageView shareIcon;

    JsonResult result = new JsonResult();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        this.overridePreAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_details);

        hospitalId = getIntent().getIntExtra("hid", 0);

        initViews();
    }

    private void initViews(){
        shareIcon = (ImageView) findViewById(R.id.title_iv_share);//分享
        collectIcon = (ImageView) findViewById(R.id.title_iv_collection);//收藏
        titleLayout = (RelativeLayout) findViewById(R.id.include_share_rl_title);    //获取标题栏布局
        titleName = (TextView) findViewById(R.id.include_title_name);                    //获取标题栏文字
        backButton = (TextView) findViewById(R.id.share_title_tv_back);                //获取后退按钮
        TitleBarHelper.getInstance().initTitleBar(appContext, titleLayout);

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);

        // 医院信息
        qaNumView = (TextView) findViewById(R.id.qanum);
        caseNumView = (TextView) findViewById(R.id.casenum);
        surgeryNumView = (TextView) findViewById(R.id.shoushunum);
        hospitalNameView = (TextView) findViewById(R.id.hospital_name);
        goodAtView = (TextView) findViewById(R.id.goodat_project);
        headImage = (CircleImageView) findViewById(R.id.head_image);

        titleName.setText("医院");
        shareIcon.setOnClickListener(new HospitalShareClickListener(this));
        backButton.setOnClickListener(new HospitalDetailsBackClickListener(this));
        collectIcon.setOnClickListener(new HospitalCollectClickListener(this));

        // These listeners are set through static CommonHelper setters, so they are not tied to a
        // CommonHelper instance. The status and collect callbacks both show collect_yes and set
        // collected to 1, while the cancel callback reverts both.
        CommonHelper.setCollectStatusListener(new CollectStatusInterface() {
            @SuppressLint("NewApi")
            @Override
            public void onStatusChange() {
                collectIcon.setBackground(getResources().getDrawable(R.drawable.collect_yes));
                collected = 1;
            }
        });

        CommonHelper.setCollectListener(new CollectInterface() {
            @SuppressLint("NewApi")
            @Override
            public void collectOnchange() {
                collectIcon.setBackground(getResources().getDrawable(R.drawable.collect_yes));
                collected = 1;
            }
        });

        CommonHelper.setCancelCollectListener(new CancelCollectInterface() {
            @SuppressLint("NewApi")
            @Override
            public void onCancelChange() {
                collectIcon.setBackground(getResources().getDrawable(R.drawable.collect_no));
                collected = 0;
            }
        });

        // The indicator is bound before the pager has an adapter, because the adapter is only set
        // later in initTabs.
        indicator.setTitles(tabTitles, viewPager);
        initPageListener();
        requestDetail();
    }

    /**
     * Appending "" turns each count into a String, so TextView.setText never receives a bare int,
     * which it would look up as a resource id.
     */
    final void showHospital(Hospital hospital) {
        qaNumView.setText(hospital.getQanum() + "");
        caseNumView.setText(hospital.getCasenum() + "");
        surgeryNumView.setText(hospital.getCountofoperation() + "");

        hospitalNameView.setText(hospital.getHname());
        // A null or empty good-project string shows the placeholder text; otherwise the keys
        // extracted by CommonHelper are shown after the "擅长：" prefix.
        if(StringChecks.isNullOrEmpty(hospital.getGoodProject())){
            goodAtView.setText("暂无数据");
        }else{
            goodAtView.setText("擅长：" + CommonHelper.getInstance().extractKeys(hospital.getGoodProject()));
        }
        ImageLoader.getInstance().displayImage(hospital.getPicture(), headImage);

        // The new intent replaces the launch intent, so after this call getIntent() no longer
        // carries "hid", only "HOSPITAL" for the tab fragments.
        Intent intent = new Intent();
        intent.putExtra("HOSPITAL", hospital);
        setIntent(intent);
    }

    /**
     * The flag is not changed here, so a second tap before the CommonHelper callback fires repeats
     * the same request. Type code 3 is passed to both calls, but in a different argument position
     * for each.
     */
    final void toggleCollect(){
        if( collected == 1 ){
            //取消收藏
            CommonHelper.getInstance().deleteCollect(appContext, hospitalId, 3, requestQueue);
        }else{
            CommonHelper.getInstance().addCollectWithTags(appContext, 3, hospitalId, requestQueue, "医院");
        }
    }

    private void requestDetail(){
        // When offline, only a toast is shown: no loading indicator, no request, and the tabs are
        // never built.
        if( CommonHelper.getInstance().isNetworkConnected(this)){
            // The collect-state query goes out before the detail request, and both use the
            // activity's requestQueue.
            CommonHelper.getInstance().queryCollectState(appContext, 3, hospitalId, requestQueue);
            // Appending with "&" relies on hospitalDetailsUrl already containing a query string.
            String url = ApiUrls.hospitalDetailsUrl+"&hid="+hospitalId;
            showLoading();
            JsonObjectRequest request = new JsonObjectRequest(url, null, new HospitalDetailsResponseListener(this), new HospitalDetailsErrorListener(this));
            requestQueue.add(request);
        }else{
            CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.have_no_connect_network));
        }
    }

    /**
     * Each of the three fragments reads "HOSPITAL" from the activity intent in its onCreate, so
     * this must run only after showHospital has set that intent.
     */
    final void initTabs() {
        tabFragments = new ArrayList<Fragment>();
        tabFragments.add(HospitalDetailsPagerFragment.newInstance(0));
        tabFragments.add(HospitalDetailsPagerFragment.newInstance(1));
        tabFragments.add(HospitalDetailsPagerFragment.newInstance(2));

        viewPager.setAdapter(new PagerAdpter(getSupportFragmentManager(), tabFragments));
        viewPager.setCurrentItem(0);
    }

    private void initPageListener(){
        viewPager.setOnPageChangeListener(new HospitalDetailsPageChangeListener(this));
    }

    /**
     * This is left empty; the share, back and collect icons get their own click listeners in
     * initViews.
     */
    @Override
    protected void onTitleButtonClick(int index) {

    }
}
