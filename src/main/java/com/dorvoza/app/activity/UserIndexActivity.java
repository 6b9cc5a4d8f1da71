/*
 * Shows another user's profile. clientId comes from the launch intent, ClientLoadTask fetches that
 * client off the main thread, and showClient fills in the name, sex icon and avatar. Two
 * UserIndexFragment pages sit in a ViewPager, kept in step with a radio group by the listener
 * classes. The follow button sends a request for the signed-in user and clientId. The chat button
 * opens a private chat whose partner details come from buildChatUserInfo.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PagerAdpter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.fragment.UserIndexFragment;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.parser.ClientJsonParser;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.ImageLoader;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页
 */
public class UserIndexActivity extends BaseActivity {

    /**
     * Static, so every instance and any other class reads the same value; opening another profile
     * overwrites it. It is -1 when the intent has no client_id.
     */
    public static int clientId;
    private CircleImageView headImage;
    private TextView nameText;
    private ImageView sexImage;
    private TextView followButton;
    private ImageButton backButton;
    private TextView chatButton;

    /**
     * Shared between the background fetch and onPostExecute, which reads its message when no
     * client comes back.
     */
    private JsonResult result = new JsonResult();

    int status = 0;
    private List<Fragment> fragments;
    private PagerAdpter pagerAdapter;
    ViewPager viewPager;

    private RadioGroup tabGroup;
    RadioButton askTab;
    RadioButton diaryTab;

    private int currentUserId;
    /**
     * Set only for other users' profiles, so it stays null when the profile is the current user's
     * own.
     */
    private String headImageUrl;

    private void loadClientInfo() {

        // When offline, only a toast is shown. When online, the loader is shown and userFocusUrl
        // is sent with cID as the signed-in user and fID as clientId.
        if (CommonHelper.getInstance().isNetworkConnected(this)) {
            showLoading();
            String url = ApiUrls.userFocusUrl + "&cID=" + currentUserId + "&fID=" + clientId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new UserIndexResponseListener(this),
                    new UserIndexErrorListener(this));

            jsonObjectRequest.setShouldCache(true);
            requestQueue.add(jsonObjectRequest);

        } else {
            CommonHelper.getInstance().showToast(appContext, this.getResources().getString(R.string.have_no_connect_network));
        }
    }

    private void showClient(Client client) {

        nameText.setText(client.getcNickName());
        // Only the exact string 男 selects the nan icon; any other value selects nv.
        if (client.getcSex().equals("男")) {
            sexImage.setBackgroundResource(R.drawable.nan);
        } else {
            sexImage.setBackgroundResource(R.drawable.nv);
        }

        // For the user's own profile, the stored head image is used instead of the server path.
        if (SystemSettings.getInstance().getCurrentId(appContext) == clientId) {
            ImageLoader.getInstance().displayImage(
                    SystemSettings.getInstance().getHeadImg(appContext), headImage);

        } else {
            ImageLoader.getInstance().displayImage("http://img.clinic.example" + client.getHeadImg(), headImage);
            headImageUrl = "http://img.clinic.example" + client.getHeadImg();
        }

        // The follow button responds only once a client has loaded.
        followButton.setOnClickListener(this);
    }

    class ClientLoadTask extends AsyncTask<Integer, Integer, Client> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Client doInBackground(Integer... params) {
            // Runs off the main thread; a null return is treated as failure below.
            return new ClientJsonParser().fetchClient(result, clientId);
        }

        @Override
        protected void onPostExecute(Client client) {
            super.onPostExecute(client);

            if (client != null) {
                // Replaces the launch intent with one that holds only theClient, so later
                // getIntent calls no longer see client_id.
                Intent intent = new Intent();
                intent.putExtra("theClient", client);
                setIntent(intent);

                showClient(client);
            } else {
                CommonHelper.getInstance().showToast(appContext, result.getMsg());
            }

            hideLoading();
        }
    }

    private void initViews() {
        chatButton = (TextView) findViewById(R.id.talkwith);
        backButton = (ImageButton) findViewById(R.id.leftBtn);
        headImage = (CircleImageView) findViewById(R.id.civHeadClientImguser);
        nameText = (TextView) findViewById(R.id.tvNameuser);
        sexImage = (ImageView) findViewById(R.id.tvSexuser);
        followButton = (TextView) findViewById(R.id.guanzhu);

        tabGroup = (RadioGroup) findViewById(R.id.userindex_group);
        diaryTab = (RadioButton) findViewById(R.id.rb_userindexdiary);
        askTab = (RadioButton) findViewById(R.id.rb_userindexask);
        viewPager = (ViewPager) findViewById(R.id.userindex_viewpager);

        fragments = new ArrayList<Fragment>();
        // Pages 0 and 1 are added in list order, and page 0 is shown first.
        fragments.add(UserIndexFragment.newInstance(0));
        fragments.add(UserIndexFragment.newInstance(1));

        pagerAdapter = new PagerAdpter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void bindListeners() {
        chatButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new UserIndexCheckedChangeListener(this));
        viewPager.setOnPageChangeListener(new UserIndexPageChangeListener(this));
    }

    @Override
    protected void onTitleButtonClick(int which) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftBtn:
                onBackPressed();
                break;

            case R.id.guanzhu:
                loadClientInfo();
                break;

            case R.id.talkwith:

                // Chat requires a login. If RongIM has no instance, the tap does nothing.
                if (SystemSettings.getInstance().isLogin(getApplicationContext())) {
                    if (RongIM.getInstance() != null) {
                        // Registers a provider for this activity before the chat opens. The chat
                        // title is the nickname shown at that moment.
                        RongIM.setGetUserInfoProvider(new UserIndexUserInfoProvider(this), false);
                        RongIM.getInstance().startPrivateChat(this, clientId + "", nameText.getText().toString());
                    }
                } else {
                    CommonHelper.getInstance().showToast(getApplicationContext(), "请登录之后尝试");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userindex);

        Intent intent = getIntent();
        // Read before ClientLoadTask runs, since the task fetches this id.
        clientId = intent.getIntExtra("client_id", -1);
        currentUserId = SystemSettings.getInstance().getCurrentId(MebApplication.appContext);

        Log.i("adsfasdfasdfasdfa","clientId: " + clientId);

        initViews();
        // bindListeners needs the views found by initViews, so the order matters.
        bindListeners();

        new ClientLoadTask().execute();
    }

    /**
     * 构建聊天对象的用户信息
     */
    protected RongIMClient.UserInfo buildChatUserInfo(String userId) {
        // Built on every call but returned only for the chat partner. With clientId 42, userId
        // "42" gets the info and "7" gets null. Before a profile loads, the name is whatever the
        // text view currently holds.
        RongIMClient.UserInfo info = new RongIMClient.UserInfo(clientId + "", nameText.getText().toString(), headImageUrl);
        return userId.equals(clientId + "") ? info : null;
    }

}
