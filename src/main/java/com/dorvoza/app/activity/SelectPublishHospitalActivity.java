/*
 * Lets the user pick a hospital for a post. A row of city buttons is built from a city list, and
 * the hospitals of the selected city fill an XListView through a single-choice RadioAdapter.
 * Cities come from cached app config or from a network request. Either way, parseCities builds the
 * buttons, settles cityId and asks for the first page of hospitals. Listener classes reload or
 * page hospitals for a tapped area. The completion button returns the picked hospital and city to
 * PublishActivity with result code 5.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.RadioAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Area;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPublishHospitalActivity extends BaseActivity {

    XListView hospitalListView;
    RadioAdapter adapter;
    /**
     * Preselected ids from the launching intent; 0 means none. A cityId of 0 is replaced by the
     * first city, and cityId is sent back with the result.
     */
    int hospitalId;
    int cityId;

    HorizontalScrollView scrollView;
    private LinearLayout selectionBar;

    List<Area> areas = null;
    /**
     * Kept in the same order as areas, so a button index equals an area index.
     */
    List<Button> areaButtons = new ArrayList<Button>();

    int pageIndex = 1;
    int totalCount = 0;

    private String hospitalName = "";

    String errorMessage = "";

    private void initViews() {
        areas = new ArrayList<Area>();
        scrollView = (HorizontalScrollView) findViewById(R.id.select_publish_scrollview);
        selectionBar = (LinearLayout) findViewById(R.id.Selection_Bar);
        hospitalListView = (XListView) findViewById(R.id.list_questions);
        adapter = new RadioAdapter(this);

        // With cached cities, no loading indicator is shown and the parsing runs synchronously
        // here.
        if (SystemSettings.getInstance().isPublishSelectHospital(this)) {
            parseCities(appConfig.getAsJSONObject("city_json"));
        } else {
            loadCities();
        }
        // 设置列表点击和滚动加载监听
        hospitalListView.setOnItemClickListener(new SelectPublishHospitalItemClickListener(this));
        hospitalListView.setXListViewListener(new SelectPublishHospitalRefreshListener(this));
    }

    /**
     * 将按钮改为选中状态
     */
    void highlightArea(int index) {
        // The scroll is queued on the main thread with a 5 ms delay instead of running during this
        // call.
        new Handler().postDelayed(new ScrollToButtonRunnable(this, index), 5);

        // 按钮选中状态
        for (int i = 0; i < areaButtons.size(); i++) {
            if (i == index) {
                areaButtons.get(i).setBackgroundResource(R.drawable.select4);
            } else {
                areaButtons.get(i).setBackgroundResource(R.drawable.select3);
            }
        }
    }

    /**
     * 加载医院列表
     */
    void loadHospitalList(int areaId, int loadMode) {
        // The page number comes from the pageIndex field. loadMode is only passed on to
        // SelectPublishHospitalListListener.
        String url = ApiUrls.hospitalListUrl + "&pageindex=" + pageIndex + "&aID=" + areaId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new SelectPublishHospitalListListener(this, loadMode),
                new SelectPublishHospitalToastErrorListener(this));

        // Sets a 20-second timeout, one retry and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        jsonObjectRequest.setShouldCache(true);
        requestQueue.add(jsonObjectRequest);
        requestQueue.start();
    }

    /**
     * 解析医院列表
     */
    List<CommonDH> parseHospitalList(JSONObject response) {

        try {
            JSONObject head = response.getJSONObject("head");
            int code = head.getInt("code");

            // Only head code 1 counts as success. Otherwise the server's msg becomes errorMessage
            // and null is returned, the same as on a JSON error.
            if (code == 1) {
                List<CommonDH> hospitals = new ArrayList<CommonDH>();
                JSONObject body = response.getJSONObject("body");
                totalCount = body.getInt("count");
                // Each tag entry becomes a CommonDH built from its hid and hname fields.
                JSONArray hospitalArray = body.getJSONArray("tag");
                for (int i = 0; i < hospitalArray.length(); i++) {
                    CommonDH hospital = new CommonDH();
                    JSONObject hospitalJson = hospitalArray.getJSONObject(i);
                    hospital.setId(hospitalJson.getInt("hid"));
                    hospital.setName(hospitalJson.getString("hname"));
                    hospitals.add(hospital);
                }
                return hospitals;

            } else {

                errorMessage = head.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = "解析数据异常";
        }

        return null;
    }

    /**
     * 加载城市列表
     */
    private void loadCities() {
        showLoading();
        String url = ApiUrls.openCityListUrl;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new SelectPublishHospitalCityListener(this),
                new SelectPublishHospitalHideLoadingListener(this));

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 添加地区按钮
     */
    private void addAreaButtons() {
        // Index of the area that matches cityId, or 0 when none matches.
        int index = 0;

        for (int i = 0; i < areas.size(); i++) {
            Button button = new Button(this);
            button.setPadding(15, 15, 15, 15);
            button.setTextSize(20f);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(android.graphics.Color.BLACK);
            button.setText(areas.get(i).getAreaName());

            selectionBar.addView(button);

            if (cityId != 0 && cityId == areas.get(i).getAid()) {
                index = i;
            }

            // 添加点击事件
            button.setOnClickListener(new SelectPublishHospitalAreaClickListener(this, i));

            areaButtons.add(button);

            // This runs on every pass with the match found so far, so the last call marks the
            // matching button. Example: with cityId 30 matching area 2 of 4, passes 0 and 1 mark
            // button 0, and passes 2 and 3 mark button 2. Each call also queues a scroll.
            highlightArea(index);
        }
    }

    /**
     * 解析城市列表
     */
    protected void parseCities(JSONObject response) {
        try {
            JSONObject body = response.getJSONObject("body");
            JSONArray cityArray = body.getJSONArray("tag");

            Area area;

            // A JSON error partway through leaves the areas read so far in the list, with no
            // buttons and no hospital request.
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject cityJson = cityArray.getJSONObject(i);

                area = new Area();
                area.setAid(cityJson.getInt("aid"));
                area.setAreaName(cityJson.getString("areaname"));

                areas.add(area);
            }

            addAreaButtons();

            // This runs after the buttons exist. With no preset city, button 0 is already marked,
            // and cityId now matches it.
            if (cityId == 0 && !areas.isEmpty()) {
                cityId = areas.get(0).getAid();
            }

            // pageIndex is passed as the load mode; it starts at 1.
            loadHospitalList(cityId, pageIndex);

            hospitalListView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onTitleButtonClick(int which) {
        if (which == 0) {
            onBackPressed();
        } else {
            Intent returnIntent = new Intent(this, PublishActivity.class);

            // The selected id must parse as an int, or parseInt throws.
            hospitalName = adapter.getSelection().get("name");
            hospitalId = Integer.parseInt(adapter.getSelection().get("id"));
            returnIntent.putExtra("hospital_name", hospitalName);
            returnIntent.putExtra("hospital_id", hospitalId);
            returnIntent.putExtra("city_id", cityId);

            setResult(5, returnIntent);
            onBackPressed();
        }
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

        setTitleBarStyle(0, "", 0, this.getResources().getString(R.string.pro_hospital), 0, this.getResources().getString(R.string.complete));
        Intent intent = getIntent();
        hospitalId = intent.getIntExtra("hospital_id", 0);
        // Read before initViews, which uses cityId to mark a button and to make the first hospital
        // request.
        cityId = intent.getIntExtra("city_id", 0);

        initViews();
    }
}
