/*
 * Lists the doctors of one hospital page by page and returns the one the user picks. The caller
 * passes hospital_id, hospital_name and the current doctor id, and the hospital name is shown
 * above the XListView. loadPage queues a Volley request whose DoctorResponseListener receives the
 * JSON. parseDoctors checks head.code, records body.count in totalCount and turns body.tag into
 * CommonDH entries, or returns null with errorMessage set. Completing returns the RadioAdapter's
 * selection as dname and id with result code 7.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.RadioAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPublishDoctorActivity extends BaseActivity {

	XListView listView;
	RadioAdapter doctorAdapter;

	/**
	 * Sent as hid with every page request; it is 0 when the intent carries no hospital_id.
	 */
	private int hospitalId = 0;
	// 选择的医生ID
	int doctorId = 0;

	// 当前页码,从1开始加载
	int pageIndex = 1;
	// 医生总数
	int totalCount = 0;
	private String doctorName = "";
	// 错误消息
	String errorMessage = "";

	private LinearLayout selectionBar;

	/**
	 * 解析医生JSON数据
	 * */
	List<CommonDH> parseDoctors(JSONObject response) {
		try {

			JSONObject headJsonObject = response.getJSONObject("head");

			// Only code 1 counts as success. Any other code copies head.msg into errorMessage and
			// falls through to return null.
			if (headJsonObject.getInt("code") == 1) {
				JSONObject bodyJsonObject = response.getJSONObject("body");
				// totalCount is replaced by body.count on every successful parse.
				totalCount = bodyJsonObject.getInt("count");
				List<CommonDH> doctors = new ArrayList<CommonDH>();
				JSONArray doctorsArray = bodyJsonObject.getJSONArray("tag");
				for (int i = 0; i < doctorsArray.length(); i++) {
					CommonDH doctor = new CommonDH();

					JSONObject doctorJsonObject = doctorsArray.getJSONObject(i);

					doctor.setId(doctorJsonObject.getInt("did"));
					doctor.setName(doctorJsonObject.getString("dname"));

					doctors.add(doctor);

				}

				return doctors;
			} else {
				errorMessage = headJsonObject.getString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A missing key or a wrong type discards the partial list and yields null with this
			// fixed message.
			errorMessage = "解析数据异常";
		}

		// Callers get null both for a failed code and for a parse error, and must read
		// errorMessage to tell the two apart.
		return null;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_questions_answers);

		setTitleBarStyle(0, "", 0, getResources().getString(R.string.pro_doctor), 0, getResources().getString(R.string.complete));
		hospitalId = getIntent().getIntExtra("hospital_id", 0);
		doctorId = getIntent().getIntExtra("id", 0);
		initViews();
	}

	private void initViews() {
		// The adapter is created before any page is requested, so responses have an adapter to
		// fill.
		doctorAdapter = new RadioAdapter(this);
		selectionBar = (LinearLayout) findViewById(R.id.Selection_Bar);
		TextView hospitalTextView = new TextView(this);
		hospitalTextView.setTextSize(20f);
		hospitalTextView.setTextColor(Color.BLACK);
		hospitalTextView.setPadding(15, 15, 15, 15);
		hospitalTextView.setText(getIntent().getStringExtra("hospital_name"));
		selectionBar.addView(hospitalTextView);

		listView = (XListView) findViewById(R.id.list_questions);
		// loadPage(1) only queues the request. Volley delivers responses on the main thread, so
		// setting the adapter just after still happens before any response arrives.
		loadPage(1);
		listView.setAdapter(doctorAdapter);
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
		// 添加下拉刷新
		listView.setXListViewListener(new DoctorRefreshListener(this));

	}

	/**
	 * finishLoadType is only handed on to DoctorResponseListener. The page fetched is whatever
	 * pageIndex holds at call time, so callers change pageIndex before calling; for example,
	 * pageIndex 2 and hospitalId 5 append "&pageindex=2&hid=5".
	 */
	void loadPage(int finishLoadType) {
		showLoading();
		// pageIndex starts at 1 and is sent as pageindex together with the hospital id.
		String url = ApiUrls.hospitalDoctorUrl + "&pageindex=" + pageIndex + "&hid=" + hospitalId;

		JsonObjectRequest doctorsRequest = new JsonObjectRequest(url, null, new DoctorResponseListener(this, finishLoadType), new SelectPublishDoctorErrorListener(this));

		// Sets a 15 s timeout with one retry; with a multiplier of 1.0 the retry waits up to 30000
		// ms.
		doctorsRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		doctorsRequest.setShouldCache(true);

		requestQueue.add(doctorsRequest);

	}

	/**
	 * 标题按钮点击
	 * */
	@Override
	protected void onTitleButtonClick(int which) {

		if (which == 0) {
			onBackPressed();
		} else {
			Intent intent = new Intent(this, PublishActivity.class);
			// The selection map supplies the name and the id as a string, which is parsed to an
			// int before both are returned with result code 7.
			doctorName = doctorAdapter.getSelection().get("name");
			doctorId = Integer.parseInt(doctorAdapter.getSelection().get("id"));
			intent.putExtra("dname", doctorName);
			intent.putExtra("id", doctorId);
			setResult(7, intent);
			onBackPressed();

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePreAnimation();
	}

}
