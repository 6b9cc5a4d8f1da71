/*
 * Doctor profile screen that fills its header straight from intent extras, gives three tabs their
 * titles and queues the detail request through DoctorDetailResponseListener or
 * DoctorDetailErrorListener. initPages builds the three DoctorDetailsPagerFragment pages and the
 * pager adapter. It then calls bindListeners, which wires the title, publish and consultation
 * clicks, registers the collect callbacks with CommonHelper and asks for the collect state. Those
 * callbacks keep collectStatus and the collect icon in step, and toggleCollect reads collectStatus
 * to choose between adding and removing the collect entry.
 */
package com.dorvoza.app.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.PublishActivity;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.listener.CancelCollectInterface;
import com.dorvoza.app.listener.CollectInterface;
import com.dorvoza.app.listener.CollectStatusInterface;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.widget.CircleImageView;
import com.dorvoza.app.widget.SimpleViewPagerIndicator;
import com.dorvoza.app.widget.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Read from the intent_doctor_id extra, 0 when absent; used for the detail URL, the collect
     * calls and the share link.
     */
    private int doctorId = 0;
    private ImageView shareButton;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView backButton;
    private CircleImageView headImage;
    private TextView doctorNameText;
    TextView hospitalNameText;
    private TextView officeText;
    private TextView consultationButton;
    private TextView publishButton;
    private TextView goodAtText;
    private ViewPager viewPager;
    /**
     * The three page fragments in tab order, created in initPages.
     */
    List<Fragment> fragments;
    TextView qaNumText;
    TextView caseNumText;
    TextView operationNumText;

    /**
     * 1 means collected, 0 not; in this class it is changed by the CommonHelper callbacks set in
     * bindListeners.
     */
    int collectStatus = 0;
    JsonResult jsonResult =new JsonResult();
    /**
     * Package-visible; this class only reads it, as the title passed when sharing.
     */
    String shareTitle;
    ImageView collectButton;

    private String[] tabTitles;
    private FragmentPagerAdapter pagerAdapter;
    SimpleViewPagerIndicator indicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        doctorId = getIntent().getIntExtra("intent_doctor_id", 0);
        // Titles must stay in the order of the positions 0, 1, 2 that DoctorDetailsPagerFragment
        // switches on: introduction, good-at projects, cases.
        tabTitles = new String[] { "医生介绍", "擅长项目", "案例展示" };
        initViews();
    }

    private void initViews() {

        shareButton = (ImageView) findViewById(R.id.title_iv_share);
        collectButton = (ImageView) findViewById(R.id.title_iv_collection);
        titleLayout = (RelativeLayout) findViewById(R.id.include_share_rl_title);
        titleText = (TextView) findViewById(R.id.include_title_name);
        backButton = (TextView) findViewById(R.id.share_title_tv_back);
        TitleBarHelper.getInstance().initTitleBar(appContext, titleLayout);
        doctorNameText = (TextView) findViewById(R.id.doctor_name);
        qaNumText = (TextView) findViewById(R.id.qanum);
        caseNumText = (TextView) findViewById(R.id.casenum);
        operationNumText = (TextView) findViewById(R.id.shoushunum);
        publishButton = (TextView) findViewById(R.id.docor_tv_publish);
        consultationButton = (TextView) findViewById(R.id.online_tv_consultation);
        titleText.setText(getIntent().getStringExtra("doctor_name"));
//得到医生头像
        headImage = (CircleImageView) findViewById(R.id.head_image);
        hospitalNameText= (TextView) findViewById(R.id.doctor_hospital_name);
        officeText = (TextView) findViewById(R.id.doctor_hospital_Office);
        goodAtText = (TextView) findViewById(R.id.goodat_project);

        // Header fields come from the extras, not from the detail response, so they appear before
        // the request returns.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("doctor_picture"), headImage);
        hospitalNameText.setText(getIntent().getStringExtra("hospital_name"));
        doctorNameText.setText(getIntent().getStringExtra("doctor_name"));
        goodAtText.setText(getIntent().getStringExtra("goodatproject"));
        officeText.setText(getIntent().getStringExtra("doctortitle"));

        indicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // The indicator is tied to the pager here, before initPages gives the pager its adapter.
        indicator.setTitles(tabTitles, viewPager);
        loadDoctorDetail(doctorId);


    }


    /**
     * Requests the details and shows the loading dialog; the collect state is asked for once
     * bindListeners has registered this screen's collect callbacks.
     */
    private void loadDoctorDetail(int doctor_id) {
        String url = ApiUrls.doctorDetailsUrl + "&did=" + doctor_id;
        Log.e("医生详情url",url);
        showLoading();
        JsonObjectRequest request = new JsonObjectRequest(url,
                null, new DoctorDetailResponseListener(this),
                new DoctorDetailErrorListener(this));
        requestQueue.add(request);

    }
    /**
     * Any status other than 1 calls addCollectWithTags; status 1 calls deleteCollect, which takes the
     * doctor id before the type.
     */
    private  void toggleCollect(){
        if(collectStatus !=1){
            CommonHelper.getInstance().addCollectWithTags(appContext,4,doctorId,requestQueue,"医生");

        }else{

            CommonHelper.getInstance().deleteCollect(appContext,doctorId,4,requestQueue);
        }

    }
    /**
     * Package-private, and nothing in this class calls it. It builds one fragment per tab position
     * and then binds the click and collect listeners, so those are only active after the pages
     * exist (or after the details failed to load), and asks for the collect state.
     */
    final void initPages() {
        // Positions 0, 1 and 2 pick the intro text, good-at list and case list layouts in the
        // fragment's onCreateView.
        fragments = new ArrayList<Fragment>();
        fragments.add(DoctorDetailsPagerFragment.newInstance(0));
        fragments.add(DoctorDetailsPagerFragment.newInstance(1));
        fragments.add(DoctorDetailsPagerFragment.newInstance(2));

        pagerAdapter = new DoctorDetailsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        bindListeners();
    }

    void bindListeners(){
        consultationButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The status and collect-success callbacks both mark the doctor as collected, and the
        // cancel callback marks it not collected; all three are set through static CommonHelper
        // setters, not on an instance.
        CommonHelper.setCollectStatusListener(new CollectStatusInterface() {

            @Override
            @SuppressLint("NewApi")
            public void onStatusChange() {
                // @SuppressLint NewApi covers View.setBackground, which exists from API 16.
                collectButton.setBackground(getResources().getDrawable(R.drawable.collect_yes));
                collectStatus=1;

            }
        });
        CommonHelper.setCollectListener(new CollectInterface() {
            @SuppressLint("NewApi")
            @Override
            public void collectOnchange() {

                collectButton.setBackground(getResources().getDrawable(R.drawable.collect_yes));
                collectStatus=1;
            }
        });

        CommonHelper.setCancelCollectListener(new CancelCollectInterface() {
            @SuppressLint("NewApi")
            @Override
            public void onCancelChange() {
                collectButton.setBackground(getResources().getDrawable(R.drawable.collect_no));
                collectStatus=0;
            }
        });

        // The page-change listener is set only here, together with the click listeners.
        viewPager.setOnPageChangeListener(new DoctorDetailsPageChangeListener(this));
        // Asks for the collect state with type 4, the same type the collect calls use.
        CommonHelper.getInstance().queryCollectState(appContext,4,doctorId, requestQueue);
    }

    /**
     * Back is handled by backButton's click in onClick, so title-button positions do nothing here.
     */
    @Override
    protected void onTitleButtonClick(int position) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive here only after bindListeners has run; before that none of these views has
        // this listener.
        switch (v.getId()) {
            case R.id.share_title_tv_back:
                onBackPressed();
                break;
            case R.id.title_iv_share:
                // The share link is a fixed doctor page address with doctorId appended, shared
                // under shareTitle.
                CommonHelper.getInstance().shareContent(appContext,shareTitle,"http://m.site.example/doctor/details/"+doctorId);
                break;
            case R.id.title_iv_collection:
                toggleCollect();
                break;
            case R.id.docor_tv_publish:
                // intent is the inherited field, reused for this launch; publish_type 1 is the
                // value PublishActivity receives.
                intent = new Intent(this, PublishActivity.class);
                intent.putExtra("publish_type", 1);
                startActivity(intent);
                overrideTransitionAnimation();
                break;
            case R.id.online_tv_consultation:
                // The consultation screen opens with the tran_in and tran_out animations set
                // directly, rather than through the helper used for publish.
                CommonHelper.getInstance().openCustomerService(this);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                break;
            default:
                break;
        }
    }
}
