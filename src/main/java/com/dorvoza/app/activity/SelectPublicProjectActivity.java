/*
 * Lets the user pick one project from a three-level tree and returns it to the caller. The tree
 * JSON is read from appConfig under cacheKey when the publish-select flag in SystemSettings is
 * set; otherwise a Volley request fetches it from the server. parseProjects turns each root into a
 * tab TextView in titleContainer and its floors and rooms into groupedProjects, then shows the
 * first group in a ProjectTreeAdapter. Pressing complete returns the adapter's first selection as
 * pname and pid with result code 6, while the hardware back key sets result code 22.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.ProjectTreeAdapter;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Project;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择项目界面
 */

public class SelectPublicProjectActivity extends BaseActivity {

	/**
	 * 标题容器
	 * */
	private LinearLayout titleContainer;
	/**
	 * 项目列表
	 * */
	ListView projectListView;
	/**
	 * 项目适配器
	 * */
	ProjectTreeAdapter projectAdapter;

	/**
	 * The key under which the project tree JSON is read from appConfig.
	 */
	private final String cacheKey = "project_json";
	List<Project> projects = new ArrayList<Project>();
	/**
	 * Holds one floor list per root, in the same order as tabViews, so tab i belongs to
	 * groupedProjects.get(i).
	 */
	List<List<Project>> groupedProjects = new ArrayList<List<Project>>();
	private List<TextView> tabViews = new ArrayList<TextView>();
	LinearLayout selectProjectBar = null;
	private int selectedId = 0;
	private String selectedName = "";
	/**
	 * Static, so values taken from the launching intent can be read without an instance; they are
	 * overwritten each time the activity is created.
	 */
	public static String selectedProjectName = "";
	public static int selectedProjectId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_chousemsgs);
		setTitleBarStyle(0, "", 0, getResources().getString(R.string.title_choice_project), 0, getResources().getString(R.string.complete));

		selectedProjectName = getIntent().getStringExtra("select_project");
		// Defaults to 0 when the caller passes no id.
		selectedProjectId = getIntent().getIntExtra("select_project_id", 0);

		initViews();

	}

	/**
	 * 初始化视图
	 * */
	private void initViews() {
		selectProjectBar = (LinearLayout) findViewById(R.id.select_project);
		titleContainer = (LinearLayout) findViewById(R.id.a_project);
		projectListView = (ListView) findViewById(R.id.selectMsgDetail);
		// With the flag set, the cached JSON is parsed at once; otherwise the tree is fetched and
		// the response listener takes over.
		if (SystemSettings.getInstance().isPublishSelectProject(this)) {
			JSONObject projectsJSONObject = appConfig.getAsJSONObject(cacheKey);
			parseProjects(projectsJSONObject);

		} else {
			loadProjects();
		}

	}

	/**
	 * 加亮标题;
	 * */
	void highlightTab(int tabNumber) {
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == tabNumber) {
				Drawable selectedLeftDrawable = getResources().getDrawable(R.drawable.chousepline);
				// setCompoundDrawables draws each drawable within the bounds already set on it, so
				// bounds are set to the minimum size first, or the icons would not appear.
				selectedLeftDrawable.setBounds(0, 0, selectedLeftDrawable.getMinimumWidth(), selectedLeftDrawable.getMinimumHeight());
				Drawable selectedRightDrawable = getResources().getDrawable(R.drawable.chouseproject);
				selectedRightDrawable.setBounds(0, 0, selectedRightDrawable.getMinimumWidth(), selectedRightDrawable.getMinimumHeight());
				tabViews.get(i).setCompoundDrawables(selectedLeftDrawable, null, selectedRightDrawable, null);
				tabViews.get(i).setTextColor(getResources().getColor(R.color.app_title_bg));
			} else {
				Drawable rightDrawable = getResources().getDrawable(R.drawable.chouseproject1);
				rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
				tabViews.get(i).setCompoundDrawables(null, null, rightDrawable, null);
				tabViews.get(i).setTextColor(getResources().getColor(R.color.publish_project_left_text));
			}
		}
	}

	/**
	 * 将项目JSON数据解析成项目选择树
	 * 
	 * @param projectsJSONObject
	 *            项目JSON数据
	 * */
	void parseProjects(JSONObject projectsJSONObject) {
		JSONArray danyuanArray;
		try {
			// Expected shape: body is an array of roots. Each root has childprojectentity
			// (floors), and each floor has childprojectentity (rooms). Every level has a pname;
			// rooms also keep their pid.
			danyuanArray = projectsJSONObject.getJSONArray("body");
			// Each root yields one tab, and its floors are built together with their rooms before
			// the tab view is made.
			for (int i = 0; i < danyuanArray.length(); i++) {
				JSONObject projectRootJsonObject = danyuanArray.getJSONObject(i);

				JSONArray floorsArray = projectRootJsonObject.getJSONArray("childprojectentity");
				List<Project> floors = new ArrayList<Project>();
				for (int j = 0; j < floorsArray.length(); j++) {
					JSONObject projectFloorJsonObject = floorsArray.getJSONObject(j);
					Project floor = new Project();
					floor.setPname(projectFloorJsonObject.getString("pname"));
					JSONArray rooms = projectFloorJsonObject.getJSONArray("childprojectentity");
					List<Project> floorRooms = new ArrayList<Project>();
					for (int k = 0; k < rooms.length(); k++) {
						JSONObject projectRoomJsonObject = rooms.getJSONObject(k);
						Project room = new Project();
						room.setPname(projectRoomJsonObject.getString("pname"));
						// Only rooms get a pid; floors carry just a name and their list of rooms.
						room.setPid(projectRoomJsonObject.getInt("pid"));
						floorRooms.add(room);
					}
					floor.setListChild(floorRooms);
					floors.add(floor);
				}
				groupedProjects.add(floors);

				TextView titleView = new TextView(this);
				// Heights pass through dpToPx, so the 60 dp tab and the 0.5 dp divider scale with
				// screen density.
				titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonHelper.getInstance().dpToPx(appContext, 60)));
				titleView.setText(projectRootJsonObject.getString("pname"));
				titleView.setGravity(Gravity.CENTER);
				titleView.setPadding(0, 15, 15, 15);
				titleView.setTextSize(18f);
				titleView.setBackgroundColor(getResources().getColor(R.color.publish_project_title_bg));
				titleView.setTextColor(getResources().getColor(R.color.publish_project_left_text));
				// The listener keeps the root index i, which matches the index of this root's
				// floors in groupedProjects.
				titleView.setOnClickListener(new ProjectClickListener(this, i));
				View line = new View(this);
				line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonHelper.getInstance().dpToPx(appContext, 0.5f)));
				line.setBackgroundColor(getResources().getColor(R.color.divider_line));
				titleContainer.addView(titleView);
				titleContainer.addView(line);
				tabViews.add(titleView);
				// Called on every pass, so after the loop tab 0 is highlighted however many roots
				// there are.
				highlightTab(0);

			}
			// An empty body leaves the list without an adapter.
			if (groupedProjects.isEmpty()) {
				return;
			}
			// 加载第一主列表项信息
			projects = groupedProjects.get(0);
			projectAdapter = new ProjectTreeAdapter(this, projects, selectProjectBar);
			projectListView.setAdapter(projectAdapter);

		} catch (JSONException e) {
			// A missing key or a wrong type stops parsing at that point. Tabs already added stay,
			// and no adapter is set if the failure comes before the first group is bound.
			e.printStackTrace();
		}
	}

	/**
	 * 从服务器端获取项目列表
	 * */
	private void loadProjects() {
		showLoading();
		String url = ApiUrls.projectThreeLevelUrl;

		JsonObjectRequest projectsRequest = new JsonObjectRequest(url, null, new ProjectResponseListener(this), new ProjectErrorListener(this));

		// Sets a 15 s timeout with one retry and a backoff multiplier of 1.0, so the retry's
		// timeout becomes 15000 + 15000 × 1.0 = 30000 ms.
		projectsRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		// Lets Volley's cache store this response and serve it for later requests.
		projectsRequest.setShouldCache(true);

		requestQueue.add(projectsRequest);
	}

	// 标题按钮点击
	@Override
	protected void onTitleButtonClick(int which) {
		// A value of 0 is the left back button; any other value is the complete button.
		if (which == 0) {
			onBackPressed();
		} else {
			// Before the projects are shown there is no adapter, and so no selection.
			List<Map<String, String>> selections = projectAdapter == null ? new ArrayList<Map<String, String>>() : projectAdapter.getSelectedItems();
			if (selections.size() <= 0) {
				CommonHelper.getInstance().showToast(appContext, "请先选择项目");
			} else {
				// Only the first selection is used. Its id string is parsed to an int, so "12"
				// becomes 12.
				selectedName = selections.get(0).get("name");
				selectedId = Integer.parseInt(selections.get(0).get("id"));
				Intent intent = new Intent(this, PublishActivity.class);
				intent.putExtra("pname", selectedName);
				intent.putExtra("pid", selectedId);
				// The caller receives result code 6 with pname and pid. PublishActivity only names
				// the target class here, and the intent itself is never started.
				setResult(6, intent);
				onBackPressed();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The exit animation is applied after finish so that it plays for this transition.
		overridePreAnimation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key sets result 22 before the default handling runs. The title
			// back button calls onBackPressed directly and does not set this code.
			setResult(22);
		}

		return super.onKeyDown(keyCode, event);
	}

}
