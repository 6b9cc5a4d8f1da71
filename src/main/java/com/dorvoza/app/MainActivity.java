/*
 * Hosts the main screen: a bottom RadioGroup whose home, activity and mine buttons swap fragments
 * inside frame_content, a publish button that opens a popup of publish choices, and a consultation
 * button that opens customer service. Tab state lives in currentTab and the static RadioButtons,
 * which the listener classes and TabSwitchReceiver share through checkTab and selectTab. onCreate
 * must run initViews before bindListeners and before any checkTab call, since both use the buttons
 * it looks up.
 */
package com.dorvoza.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.adapter.MainFragmentAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Project;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

import java.util.List;

public class MainActivity extends BaseActivity {

    private RadioGroup bottomRadioGroup;
    /**
     * Static so the static checkTab and selectTab can reach them; they are set in initViews, so no
     * tab can be selected before that has run.
     */
    private static RadioButton homeTab, activityTab, mineTab, consultationTab;

    FrameLayout contentFrame;
    MainFragmentAdapter fragmentAdapter;
    Fragment currentFragment;

    public static void selectTab(int type){
        checkTab(type);
    }
    /**
     * Sends a token request only when a user is logged in, with the current id appended as uid;
     * TokenCallback handles the reply and the chat connection.
     */
    private void requestRongToken() {
        //step1 获取token
        if (SystemSettings.getInstance().isLogin(MainActivity.this)) {
            String url = ApiUrls.tokenUrl + "&uid=" + SystemSettings.getInstance().getCurrentId(getApplicationContext());
            utils.send(requestMethod,url,new TokenCallback(MainActivity.this));
        }
    }

    /**
     * Index of the content tab last chosen, 0 home, 1 activity, 2 mine; written by
     * TabCheckListener and used to re-check that tab after the popup or another screen.
     */
    int currentTab = 0;

    private long lastBackPressTime = 0;

    /**
     * Checking a button fires TabCheckListener, which updates currentTab and switches the
     * fragment; any type outside 0 to 2 leaves the selection as it is.
     */
    static void checkTab(int type){
        switch (type){
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                activityTab.setChecked(true);
                break;
            case 2:
                mineTab.setChecked(true);
                break;
        }
    }

    private void initViews() {
        bottomRadioGroup = (RadioGroup) findViewById(R.id.main_bottom_radioGroup);
        // Done before bindListeners adds the change listener, so this first check switches no
        // fragment; the adapter calls below put the home fragment in place instead.
        bottomRadioGroup.check(R.id.rbHome);

        homeTab = (RadioButton) findViewById(R.id.rbHome);
        activityTab = (RadioButton) findViewById(R.id.rbActivity);
        publishTab = (RadioButton) findViewById(R.id.rbPublish);
        mineTab = (RadioButton) findViewById(R.id.rbMine);
        consultationTab = (RadioButton) findViewById(R.id.rbConsultation);
        contentFrame = (FrameLayout) findViewById(R.id.frame_content);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        // Position 0 goes through instantiateItem, setPrimaryItem and finishUpdate with no
        // ViewPager, and is kept as currentFragment so later switches know what to hide.
        currentFragment = (Fragment) fragmentAdapter.instantiateItem(
                contentFrame, 0);
        fragmentAdapter.setPrimaryItem(contentFrame, 0, currentFragment);
        fragmentAdapter.finishUpdate(contentFrame);
        initPublishPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Requests the project list with the current id as cid; ProjectsResponseListener saves it and
     * clears the flag that made onCreate call this.
     */
    private void loadProjects() {
        JsonObjectRequest projectsRequest = new JsonObjectRequest(ApiUrls.projectOneAllUrl + "&cid=" + SystemSettings.getInstance().getCurrentId(getApplicationContext()), null, new ProjectsResponseListener(MainActivity.this), new ProjectsErrorListener(MainActivity.this));
        requestQueue.add(projectsRequest);
    }

    PopupWindow publishPopup;

    @SuppressLint("InflateParams")
    private void initPublishPopup() {
        if (publishPopup == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View publishPopupView = mLayoutInflater.inflate(R.layout.activity_chouse_to_publish, null);
            publishPopupView.getBackground().setAlpha(200);
            TextView publishWenda = (TextView) publishPopupView.findViewById(R.id.publish_for_wenda);
            TextView publishRiji = (TextView) publishPopupView.findViewById(R.id.publish_for_riji);
            RelativeLayout shrinkBtn = (RelativeLayout) publishPopupView.findViewById(R.id.publish_popwindow_rl_all);
            shrinkBtn.setOnClickListener(new PublishPopupClickListener(MainActivity.this));
            publishWenda.setOnClickListener(new PublishWendaClickListener(MainActivity.this));
            publishRiji.setOnClickListener(new PublishRijiClickListener(MainActivity.this));
            publishPopup = new PopupWindow(publishPopupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            publishPopup.setFocusable(true);
            publishPopup.setOutsideTouchable(true);
            publishPopup.setBackgroundDrawable(new BitmapDrawable());
            publishPopup.setOnDismissListener(new PublishPopupDismissListener(MainActivity.this));
            publishPopup.setTouchInterceptor(new PublishPopupTouchInterceptor(MainActivity.this));
        }
    }

    /**
     * Shows the popup only if initPublishPopup has built it; the freshly inflated layout is used
     * just as the anchor view.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    private void showPublishPopup() {
        LayoutInflater publishLayoutInflater = LayoutInflater.from(MainActivity.this
                .getApplicationContext());
        View publishView = publishLayoutInflater.inflate(R.layout.activity_main, null);
        if (publishPopup != null) {
            publishPopup.showAsDropDown(publishView, Gravity.CENTER, 0);
        }
    }

    /**
     * Joins names and ids with commas in list order: projects (a,1) and (b,2) give pnames "a,b"
     * and pids "1,2". An empty list stores two empty strings; null stores nothing.
     */
    protected void saveProjects(List<Project> projects) {
        if (projects != null) {
            String pnames = "";
            String pids = "";
            String pname = "";
            String pid = "";
            for (int i = 0; i < projects.size(); i++) {
                if (i == 0) {
                    pname = projects.get(i).getPname();
                    pid = projects.get(i).getPid() + "";
                } else {
                    pname = "," + projects.get(i).getPname();
                    pid = "," + projects.get(i).getPid();
                }
                pnames += pname;
                pids += pid;
            }
            SystemSettings.getInstance().setProject(getApplicationContext(),pnames,pids);
        }
    }

    /**
     * Publish and consultation clicks go to onClick; home, activity and mine reach
     * TabCheckListener through the group's change listener.
     */
    private void bindListeners() {
        publishTab.setOnClickListener(this);
        consultationTab.setOnClickListener(this);
        bottomRadioGroup
                .setOnCheckedChangeListener(new TabCheckListener(MainActivity.this));

    }

    @Override
    protected void onTitleButtonClick(int id) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbPublish:
                showPublishPopup();
                break;

            case R.id.rbConsultation:
				CommonHelper.getInstance().openCustomerService(MainActivity.this);
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing when to is already current. Otherwise from is hidden and to is added to
     * frame_content on first use or shown again later, so each tab's fragment stays alive.
     */
    public void switchFragment(Fragment from, Fragment to) {

        if (currentFragment != to) {
            currentFragment = to;

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) {
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // after state is saved, at the cost of losing this change if the activity is
                // restored.
                transaction.hide(from).add(R.id.frame_content, to)
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ProjectsResponseListener clears this flag after a response arrives, so later launches
        // skip the load.
        if (SystemSettings.getInstance().isGetProject(getApplicationContext())) {
            loadProjects();
        }
        initViews();
        requestRongToken();//获取融云token
        bindListeners();
        handler = new Handler();
        // The log-in, register and password screens broadcast actionFlagKey to pick the tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the not-exported flag keeps broadcasts from other apps out;
            // older releases take the two-argument form.
            registerReceiver(resultReceiver, new IntentFilter(actionFlagKey), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, new IntentFilter(actionFlagKey));
        }

    }

    private Handler handler;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Presses more than 2000 ms apart only show the hint: a press at 10000 after none
            // gives a hint and stores 10000, one at 11500 is 1500 ms later and exits, one at 12500
            // would hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {

                CommonHelper
                        .getInstance()
                        .showToast(
                                appContext,
                                getResources().getString(
                                        R.string.press_again_to_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().exitApp(getApplicationContext());
            }

            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    static RadioButton publishTab;
    /**
     * Static, so one receiver object is shared by every instance; each onCreate registers it and
     * onDestroy unregisters it.
     */
    public static BroadcastReceiver resultReceiver = new TabSwitchReceiver();

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the system reports a leaked receiver
        // when the activity goes away.
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the saved tab so the bar shows a content tab again after coming back from
        // another screen.
        checkTab(currentTab);
    }
}
