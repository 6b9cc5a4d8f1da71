/*
 * Edit-profile screen. On create it requests the current user's info by cID, fills the form
 * through fillUserInfo, and builds a province/city wheel dialog. The ensure title button validates
 * the nickname and hands the edited fields to UpdateInfoThread. A tap on the place field shows the
 * dialog once areaDialogShown is true; before that it requests the area list with
 * UpdateAreaSuccess and UpdateAreaError as callbacks. Both wheel adapters read provinceList and
 * cityList live, and onProvinceSelected swaps cityList for the chosen province.
 */
package com.dorvoza.app.main.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UpdatePwdActivity;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.model.json.JsonAreaCityListModel;
import com.dorvoza.app.model.json.JsonAreaProvinceModel;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.DialogUtil;
import com.dorvoza.app.widget.citywheel.CityWheelDialogBuilder;
import com.dorvoza.app.widget.citywheel.WheelView;
import com.dorvoza.app.widget.citywheel.adapter.WheelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改个人资料
 */
public class UpdateMineInfo extends BaseActivity {

    EditText nickNameInput;//昵称
    EditText userNameInput;//真实姓名
    EditText placeInput;//来自哪里
    EditText signatureInput;//签名

    private RelativeLayout changePwdLayout;//修改密码
    private LinearLayout sexLayout;//性别
    TextView sexText;

    //地区选择对话框
    CityWheelDialogBuilder areaDialog;
    WheelView provinceWheel, cityWheel;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    List<JsonAreaCityListModel> cityList;
    List<JsonAreaProvinceModel> provinceList;

    /**
     * Starts at 0, is replaced by the loaded client's area id, and is sent as aID on submit.
     */
    int areaId = 0;
    /**
     * Age cannot be edited here; it is copied from the loaded client and sent back unchanged.
     */
    private int age = 0;
    Handler handler;
    JsonResult updateResult = new JsonResult();
    JsonResult sendResult = new JsonResult();

    List<File> avatarFiles = new ArrayList<File>();

    /**
     * While false, a tap on the place field requests the area list instead of showing the dialog.
     */
    boolean areaDialogShown = false;

    /**
     * provinceList starts empty, so the province wheel counts 0 before any area data arrives.
     * cityList has no default and stays null until it is assigned.
     */
    public UpdateMineInfo() {
        provinceList = new ArrayList<JsonAreaProvinceModel>(0);
    }

    String sexValue;
    String pendingValue;

    // 加载用户基本信息
    private void loadUserInfo()
    {
        // Appends "&cID=" plus the stored current id, so id 42 adds "&cID=42"; userInfoUrl must
        // therefore already carry a query string.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(ApiUrls.userInfoUrl));
        stringBuilder.append("&cID=")
                .append(SystemSettings.getInstance().getCurrentId(getApplicationContext()));
        String cidUrl = stringBuilder.toString();
        JsonObjectRequest request = new JsonObjectRequest(cidUrl,
                null,
                new UpdateInfoSuccess(this),
                new UpdateInfoError(this));
        // Goes onto the activity's requestQueue; the response reaches UpdateInfoSuccess or
        // UpdateInfoError.
        requestQueue.add(request);
    }

    // 加载用户基本信息后填充
    final void fillUserInfo(Client client)
    {
        // An empty nickname falls back to the phone number from getTel.
        if (TextUtils.isEmpty(client.getcNickName()))// 昵称
            nickNameInput.setText(client.getTel());
        else nickNameInput.setText(client.getcNickName());

        userNameInput.setText(client.getcName());// 真实姓名
        // 性别
        if (client.getcSex().equals("男")) {
            // Reached only when getcSex is exactly 男; any other value, including empty, takes the
            // female branch, and null throws. The 男神/女神 labels are what submitUserInfo maps back
            // to 男/女.
            Drawable drawable = getResources().getDrawable(R.drawable.nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sexText.setCompoundDrawables(drawable, null, null, null);
            sexText.setText("男神");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.nv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sexText.setCompoundDrawables(drawable, null, null, null);
            sexText.setText("女神");
        }

        areaId = client.getAid();// 地区ID
        age = client.getcAge();
        placeInput.setText(client.getcCity());
        // An empty signature shows none_msg, and that text is sent back as the signature on submit
        // unless the user edits it.
        if (client.getSignature().equals(""))
            signatureInput.setText(getResources().getString(R.string.none_msg));
        else signatureInput.setText(client.getSignature());
    }

    /**
     * 找到视图
     */
    private void findViews() {
        nickNameInput = (EditText) findViewById(R.id.nickName);
        userNameInput = (EditText) findViewById(R.id.userName);
        placeInput = (EditText) findViewById(R.id.place);
        signatureInput = (EditText) findViewById(R.id.etSignature);

        sexText = (TextView) findViewById(R.id.sex);//性别
        sexLayout = (LinearLayout) findViewById(R.id.layout_wode_xingbie);
        changePwdLayout = (RelativeLayout) findViewById(R.id.rl_change_pwd);
        // The password-change row is visible only when the stored login type is 1.
        if (SystemSettings.getInstance().getLogType(MebApplication.appContext) != 1)
            changePwdLayout.setVisibility(View.GONE);
        else changePwdLayout.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        sexLayout.setOnClickListener(this);
        placeInput.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
    }

    private void initAreaPicker() {
        // 地区选择对话框
        View picker = View.inflate(this, R.layout.dialog_choose_area, null);
        provinceWheel = (WheelView) picker.findViewById(R.id.wheel_province);// 省份
        cityWheel = (WheelView) picker.findViewById(R.id.wheel_city);// 区域
        // The dialog gets its title, the inflated wheel layout and a cancel button handled by
        // UpdateAreaCancel; the ensure button is added below.
        areaDialog = new CityWheelDialogBuilder(this)
                .init()
                .setTitle(getResources().getString(R.string.area_for_choice))
                .setContentView(picker)
                .setNegativeButton(getResources().getString(R.string.cancel), new UpdateAreaCancel(this));
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        // 改变地区时刷新
        provinceWheel.addChangingListener(new UpdateCityChange(this));
        areaDialog.setPositiveButton(getResources().getString(R.string.ensure), new UpdateAreaConfirm(this));
        // setCancelable(false) is passed to the builder, so the dialog is meant to close through
        // its cancel and ensure buttons.
        areaDialog.setCancelable(false);

        // Both adapters are attached here, before any area data arrives; they read the lists live,
        // so they do not need rebuilding later.
        provinceAdapter = new ProvinceAdapter();
        provinceWheel.setViewAdapter(provinceAdapter);
        cityAdapter = new CityAdapter();
        cityWheel.setViewAdapter(cityAdapter);
    }

    // 选择省份
    final void onProvinceSelected() {
        // The province wheel's current item indexes provinceList directly, so it must be within
        // the list's size.
        int province = provinceWheel.getCurrentItem();
        JsonAreaProvinceModel provinceModel = provinceList.get(province);
        cityList = provinceModel.getArealist();
        // A province with no area list gets an empty list, so the city wheel counts 0 instead of
        // reading null.
        if (cityList == null)
            cityList = new ArrayList<JsonAreaCityListModel>();
        // Setting the adapter again makes the wheel re-read cityList; a province with 3 cities
        // then shows 3 rows with the first one selected.
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
    }

    // 加载地区信息
    private void loadAreaList() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUrls.areaListUrl,
                null,
                new UpdateAreaSuccess(this),
                new UpdateAreaError(this));
        requestQueue.add(request);
    }

    // 提交个人资料
    private void submitUserInfo() {
        // Nickname is the only required field; when it is empty, a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(nickNameInput.getText()))
            CommonHelper.getInstance().showToast(appContext, getResources().getString(R.string.put_the_nickname));
        else {
            Map<String, String> param = new HashMap<String, String>();
            param.put("cName", userNameInput.getText().toString());// 真名
            param.put("cID", SystemSettings.getInstance().getCurrentId(getApplicationContext()) + "");// cID
            param.put("Nickname", nickNameInput.getText().toString());// 昵称
            // Sends 女 only when the label reads exactly 女神; any other label sends 男.
            if (sexText.getText().equals("女神"))// 性别
                sexValue = "女";
            else sexValue = "男";
            param.put("sex", sexValue);
            param.put("aID", areaId + "");// 地区ID
            param.put("age", age + "");// 年龄
            // ProjectHopeID is always sent as the fixed value 123.
            param.put("ProjectHopeID", "123");// 期望项目
            param.put("Signature", signatureInput.getText().toString());// 个性签名

            // Loading shows before UpdateInfoThread starts with the built parameter map.
            showLoading();
            new UpdateInfoThread(this, param).start();
        }
    }

    @Override
    protected void onTitleButtonClick(int buttonId) {
        // Button 0 closes without saving, and button 1 submits the form.
        switch (buttonId) {
            case 0:// back button
                finish();
                break;
            case 1:// ensure button
                submitUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_wode_xingbie:
                DialogUtil.showSexDialog(this, new UpdateGenderPicker(this));
                break;
            case R.id.place:
                // The first tap only loads the area list; once areaDialogShown is set, later taps
                // reopen the dialog without another request.
                if (areaDialogShown)
                    areaDialog.show();
                else loadAreaList();
                break;
            case R.id.rl_change_pwd:// 修改密码
                // intent is a field, not a local, and is reused for the password-change screen.
                intent = new Intent(getApplicationContext(), UpdatePwdActivity.class);
                startActivity(intent);
                overrideTransitionAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_updatemsg);
        setTitleBarStyle(0,
                "",
                0,
                getResources().getString(R.string.title_change_data),
                0,
                getResources().getString(R.string.ensure));
        // onCreate runs on the main thread, so this Handler is bound to the main looper.
        handler = new Handler();// 句柄
        findViews();
        bindListeners();
        // fillUserInfo writes into the views that findViews looked up, so findViews has to run
        // before the user-info request is queued.
        loadUserInfo();
        initAreaPicker();
    }

    /**
     * 省份适配器
     */
    class ProvinceAdapter implements WheelAdapter {
        @Override
        public int getItemCount() {// 返回项目数量
            // Reads provinceList on every call, so a newly assigned list shows up as soon as the
            // wheel re-reads its adapter.
            return provinceList.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getItemView(int index, View view, ViewGroup parent) {
            // Reuses a recycled view when one is given and otherwise inflates listitem_wheel. The
            // area model is stored as the tag, so a selected row carries its model object.
            TextView textView = (view != null) ? (TextView) view
                    : (TextView) LayoutInflater.from(UpdateMineInfo.this).inflate(
                    R.layout.listitem_wheel, null);
            textView.setText(provinceList.get(index).getAreaname());
            textView.setTag(provinceList.get(index));
            return textView;
        }

        @Override
        public View getEmptyView(View view, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterObserver(DataSetObserver observer) {

        }
    }

    /**
     * 城市适配器
     */
    class CityAdapter implements WheelAdapter {
        @Override
        public int getItemCount() {
            // cityList is null until it is assigned, so the city wheel must not ask for a count
            // before then.
            return cityList.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getItemView(int index, View view, ViewGroup parent) {
            TextView textView = (view != null) ? (TextView) view
                    : (TextView) LayoutInflater.from(UpdateMineInfo.this).inflate(
                    R.layout.listitem_wheel, null);
            textView.setText(cityList.get(index).getAreaname());
            textView.setTag(cityList.get(index));
            return textView;
        }

        @Override
        public View getEmptyView(View view, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterObserver(DataSetObserver observer) {

        }
    }
}
