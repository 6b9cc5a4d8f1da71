/*
 * Fetches a list of Area records from AreaApi on a background task and shows them in a ListView,
 * grouped into runs of equal first words, each headed by that word. A letter bar jumps to the
 * first row of a group and shows the group's title for a moment in a floating overlay. Tapping a
 * row hands the city's id and name back to the caller with result code 2. CityAdapter's
 * constructor rebuilds letterIndex and sectionTitles, which LetterListener reads, so letter jumps
 * do nothing until a non-empty list has loaded.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.parser.AreaApi;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.Area;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends BaseActivity {
	private ListView listView;
	private TextView overlayText;
	private MyLetterListView letterBar;
	/**
	 * Maps a group's first word to the position of the group's first row.
	 */
	private HashMap<String, Integer> letterIndex;
	/**
	 * One slot per row, filled only at the first row of each group and null elsewhere;
	 * LetterListener indexes it only with positions taken from letterIndex, so it always reads a
	 * filled slot.
	 */
	private String[] sectionTitles;
	private BaseAdapter listAdapter;
	private Handler handler;
	private HideOverlayTask hideOverlayTask;
	
	/**
	 * Starts empty and is replaced only by a non-empty loaded list, the same list the adapter
	 * shows, so row positions index it directly.
	 */
	private List<Area> cities = new ArrayList<Area>();
	private JsonResult result = new JsonResult();

	/**
	 * The overlay has no parent because it is added straight to the window; NOT_TOUCHABLE and
	 * NOT_FOCUSABLE let touches and focus pass to the list underneath, and it starts invisible.
	 */
	@SuppressLint("InflateParams")
	private void showOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.addView(overlayText, lp);
	}

	private void setCities(List<Area> cityList) {
		// A null list leaves the current adapter, if any, in place.
		if (cityList == null)
			return;
		listAdapter = new CityAdapter(this, cityList);
		listView.setAdapter(listAdapter);
	}

	/**
	 * Title button 0 acts like the back key.
	 */
	@Override
	protected void onTitleButtonClick(int id) {
		switch (id) {
		case 0:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePreAnimation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		this.initLayout(R.layout.activity_citylist);
		setTitleBarStyle(R.drawable.title_back_selector, "", 0, "", 0, "");

		listView = (ListView) findViewById(R.id.city_list);
		letterBar = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterBar.setOnTouchingLetterChangedListener(new LetterListener());
		letterIndex = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();
		// Must run before any letter touch, since LetterListener writes to overlayText.
		showOverlay();
		listView.setOnItemClickListener(new ItemClickListener());
		// Started last, after listView exists, because onPostExecute calls setCities on it.
		new LoadCitiesTask().execute();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Result code 2 tells the caller a row was chosen; the data carries the chosen city.
			Intent data = new Intent();
			// position indexes cities, the same list given to the adapter, so it names the tapped
			// row.
			data.putExtra("city_id", cities.get(position).getAid());
			data.putExtra("city_name", cities.get(position).getAreaName());
			CityListActivity.this.setResult(2, data);
			CityListActivity.this.onBackPressed();
		}

	}

	/**
	 * onPreExecute shows the loading state, loadCities runs on a worker thread, and onCitiesLoaded
	 * runs back on the UI thread.
	 */
	class LoadCitiesTask extends AsyncTask<String, Void, List<Area>> {

		@Override
		protected List<Area> doInBackground(String... params) {
			return loadCities(params);
		}

		@Override
		protected void onPostExecute(List<Area> cityList) {
			onCitiesLoaded(cityList);
		}

		@Override
		protected void onPreExecute() {
			showLoading();
		}

		/**
		 * The params are not used; the shared result object is handed to AreaApi.
		 */
		protected List<Area> loadCities(String... params) {
			return new AreaApi().getAreaList(result);
		}

		protected void onCitiesLoaded(List<Area> cityList) {
			// A null or empty list keeps the current list and adapter; the loading state is hidden
			// either way.
			if (cityList != null && cityList.size() > 0) {
				cities = cityList;
				setCities(cities);
			}
			hideLoading();
		}

	}

	private class LetterListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String letter) {
			// Letters that start no group are ignored.
			if (letterIndex.get(letter) != null) {
				int position = letterIndex.get(letter);
				listView.setSelection(position);
				overlayText.setText(sectionTitles[position]);
				overlayText.setVisibility(View.VISIBLE);
				// Removing the pending hide before posting again restarts the 1500 ms timer:
				// touches at 0 s and 1 s hide the overlay at 2.5 s.
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1500);
			}
		}
	}

	private class HideOverlayTask implements Runnable {

		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	}

	/**
	 * Groups are runs of rows with equal first words, so a list not sorted by first word shows the
	 * same header more than once.
	 */
	private class CityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Area> cities;

		public CityAdapter(Context context, List<Area> cityList) {
			inflater = LayoutInflater.from(context);
			this.cities = cityList;
			// Replaces the outer activity's index and titles, so they always describe the list
			// this adapter shows.
			letterIndex = new HashMap<String, Integer>();
			sectionTitles = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); i++) {
				String currentStr = cityList.get(i).getFirstWord();
				// Row 0 is compared with a single space, so it starts a group unless its first
				// word is a space; first words A, A, B give letterIndex {A:0, B:2} and
				// sectionTitles [A, null, B].
				String previousStr = (i - 1) >= 0 ? cityList.get(i - 1).getFirstWord() : " ";
				if (!previousStr.equals(currentStr)) {
					String name = cityList.get(i).getFirstWord();
					// If a word starts more than one run, put keeps the last one, so the letter
					// jumps to the later run.
					letterIndex.put(name, i);
					sectionTitles[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled; the holder kept in the tag avoids looking up both views again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder();
				holder.letterView = (TextView) convertView.findViewById(R.id.alpha);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(cities.get(position).getAreaName());
			String currentStr = cities.get(position).getFirstWord();
			String previousStr = (position - 1) >= 0 ? cities.get(position - 1).getFirstWord() : " ";
			// The same run test as the constructor; both branches set visibility, because a
			// recycled row may still show a header from an earlier position.
			if (!previousStr.equals(currentStr)) {
				holder.letterView.setVisibility(View.VISIBLE);
				holder.letterView.setText(currentStr);
			} else {
				holder.letterView.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView letterView;
			TextView nameView;
		}
	}
}
