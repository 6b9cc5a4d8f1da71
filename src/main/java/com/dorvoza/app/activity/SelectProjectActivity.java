/*
 * Shows a grid of fourteen treatment categories plus a final select-all tile, lets the user tick
 * any of them, and on confirmation posts the ticked ids for the current user before moving on to
 * MainActivity. initGridData builds the items list from the parallel itemIds and itemNames arrays.
 * checkedStates is indexed the same way and is the one record of what is ticked: the adapter reads
 * it and CheckBoxClickListener writes it. Both the confirm path and the cancel title button set
 * the select-project flag in SystemSettings, which onCreate checks to send later launches straight
 * to MainActivity.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.ApiUrls;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity extends BaseActivity {
	/** 网格展示控件 */
	private NoScrollGridView gridView;
	/** 确定按钮 */
	private Button okButton;
	/** 表格内容适配器 */
	private GridAdapter adapter;

	// 各个选择项的图标
	private int imgIds[] = new int[] {
			R.drawable.yanbumeihua, R.drawable.bibumeihua, R.drawable.mianbulunkuo, R.drawable.meitishusheng,
			R.drawable.xiongbumeihua, R.drawable.simizhengxing, R.drawable.yachimeihua, R.drawable.mianbunianqing,
			R.drawable.pifumeirong, R.drawable.maofayizhi, R.drawable.erbumeihua, R.drawable.kouchunmeihua,
			R.drawable.jiguangmeirong, R.drawable.zhusemeirong, R.drawable.xuanzhequanbu };

	// 选择框的选择状态
	private boolean checkedStates[];
	// 全部选择按钮的点击切换状态
	private int selectAllState = 1;

	private List<CommonDH> selectedItems = new ArrayList<CommonDH>();

	
	/**
	 * itemNames and itemIds are parallel by index and each holds fourteen entries, while imgIds
	 * holds fifteen; its last drawable belongs to the select-all tile at position items.size().
	 * Ids 21 and 92 each appear twice, so two different names can submit the same id.
	 */
	private String itemNames[] = new String[] { "眼部美化", "鼻部美化", "面部轮廓", "美体塑身", "胸部美化", "私密整形", "牙齿美化",
			"面部年轻", "皮肤美容", "毛发移植", "耳部美化", "口唇美化", "激光美容", "注射美容" };
	
	
	// 各个选择项的id
	private int itemIds[] = new int[] { 1, 17, 21, 22, 18, 19, 91, 21, 20, 92, 575, 23, 92, 111 };

	/**
	 * Filled once by initGridData; its size fixes the length of checkedStates and the grid
	 * position of the select-all tile.
	 */
	private List<CommonDH> items = new ArrayList<CommonDH>();//热点项目数据源

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		gridView = (NoScrollGridView) findViewById(R.id.select_gridview_id);
		okButton = (Button) findViewById(R.id.select_ok);
		okButton.setOnClickListener(new SelectProjectButtonListener(this));

		// initGridData sets the adapter on gridView, so gridView must be assigned before this
		// call.
		initGridData();

	}

	/**
	 * 选择项目和取消的请求
	 */
	private void submitSelection() {
		// Collects the ticked items.
		for (int i = 0; i < items.size(); i++) {
			// checkedStates shares indices with items, so a ticked grid position i maps to
			// items.get(i).
			if (checkedStates[i]) {
				selectedItems.add(items.get(i));
			}
		}
		// Ids are joined with commas and no trailing separator; for example, ticked positions 0
		// and 2 give "1,21". With nothing ticked the string stays empty and the request is still
		// sent.
		String selectProjectsStr = "";
		if (selectedItems.size() >= 0) {
			for (int i = 0; i < selectedItems.size(); i++) {
				String idPart = i == 0 ? String.valueOf(selectedItems.get(i).getId()) : ("," + selectedItems.get(i).getId());
				selectProjectsStr = selectProjectsStr + idPart;
			}
			requestParams = new RequestParams();

			// CID carries the current user id from SystemSettings, and Projecthopeid carries the
			// joined id string.
			requestParams.addBodyParameter("CID", String.valueOf(SystemSettings.getInstance().getCurrentId(this)));
			requestParams.addBodyParameter("Projecthopeid", selectProjectsStr);
			// utils and requestMethod come from BaseActivity, and the reply is handled
			// asynchronously by SelectProjectHttpCallback.
			utils.send(requestMethod, ApiUrls.userConcernProjectUrl, requestParams, new SelectProjectHttpCallback(this));
		} else {
			return;
		}
	}

	/**
	 * 结束该activity，转跳到主界面
	 */
	final void finishToMain() {
		// The request is only queued here, so its callback can run after this activity has
		// finished below.
		submitSelection();
		intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overrideTransitionAnimation();
		// 加入到缓存中
		SystemSettings.getInstance().setSelectProject(getApplicationContext(), true);
		finish();
	}

	/**
	 * 初始化网格内容数据
	 */
	private void initGridData() {
		for (int i = 0; i < itemIds.length; i++) {
			CommonDH item = new CommonDH();
			item.setId(itemIds[i]);
			item.setName(itemNames[i]);
			items.add(item);
		}
		// Sized after items is filled, and before the adapter, because the GridAdapter constructor
		// writes into this array.
		checkedStates = new boolean[items.size()];
		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);
		// A transparent selector removes the default press highlight, so the checkbox is the only
		// visible sign of selection.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void onTitleButtonClick(int which) {
		switch (which) {
		// Case 1 leaves without submitting any selection, yet still sets the select-project flag,
		// so later launches skip this screen just as they do after confirming.
		case 1:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			overrideTransitionAnimation();
			// 加入到缓存中
			SystemSettings.getInstance().setSelectProject(getApplicationContext(), true);
			finish();
			break;

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Once the flag has been set by confirming or cancelling, the user is sent straight to
		// MainActivity.
		if (SystemSettings.getInstance().isSelectProject(this)) {
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			overrideTransitionAnimation();

		}
		initLayout(R.layout.activity_select_project);
		setTitleBarStyle(1, "", titleIconRes, "", 0, getResources().getString(R.string.cancel));

		initViews();

	}

	/** 选择框点击事件监听类 */
	private class CheckBoxClickListener implements View.OnClickListener {
		/**
		 * The grid position this listener was made for; the value items.size() marks the
		 * select-all tile.
		 */
		int position;
		CheckBox checkBox;

		public CheckBoxClickListener(int position, CheckBox checkBox) {
			this.position = position;
			this.checkBox = checkBox;
		}

		@Override
		public void onClick(View arg0) {

			// 点击全部选择
			if (position == items.size()) {
				// selectAllState flips between 1 and -1 on each tap. From the start value 1, the
				// first tap gives -1 and ticks every item, and the second gives 1 and clears them
				// all.
				selectAllState = selectAllState * (-1);
				if (selectAllState < 0) {
					for (int i = 0; i < items.size(); i++) {
						checkedStates[i] = true;
						checkBox.setChecked(true);
					}
				} else {
					for (int i = 0; i < items.size(); i++) {
						checkedStates[i] = false;
						checkBox.setChecked(false);
					}
				}
				// Redraws every tile so that each visible checkbox is reloaded from checkedStates.
				adapter.notifyDataSetChanged();
			}
			// 单独选择某一项目
			else {
				// Toggles the stored state of one item and flips its visible checkbox alongside
				// it, so no full redraw is needed.
				if (checkedStates[position]) {
					checkedStates[position] = false;
				} else {
					checkedStates[position] = true;
				}
				checkBox.setChecked(!checkBox.isChecked());
			}
		}
	}

	/**
	 * Description: 项目表格内容适配器
	 * 
	 */
	private class GridAdapter extends BaseAdapter {

		/**
		 * Ticks the first item and clears the rest, so the grid opens with the first category
		 * already chosen.
		 */
		public GridAdapter(Context context) {
			for (int i = 0; i < items.size(); i++) {
				if (i != 0) {
					checkedStates[i] = false;
				} else {
					checkedStates[i] = true;
				}
			}
		}

		@Override
		public int getCount() {
			// One cell more than items, for the select-all tile.
			return (items.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return (items.get(position));
		}

		@Override
		public long getItemId(int position) {
			// The position also serves as the id.
			return (position);
		}

		@Override
		@SuppressLint({ "NewApi", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup arg2) {
			ItemHolder holder;
			// Inflated views are reused through the ItemHolder kept in the tag. Each branch below
			// therefore resets the image, the text and the checkbox visibility for a recycled
			// view.
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectProjectActivity.this).inflate(R.layout.select_project_item, null);
				holder = new ItemHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.select_project_img_id);
				holder.text = (TextView) convertView.findViewById(R.id.select_project_text_id);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_project_checkbox);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.select_ll_item);

				convertView.setTag(holder);
			} else
				holder = (ItemHolder) convertView.getTag();

			// The select-all tile uses the extra drawable imgIds[items.size()], shows no text and
			// hides its checkbox.
			if (position == items.size()) {
				holder.image.setBackground(getResources().getDrawable(imgIds[items.size()]));
				holder.text.setText("");
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.image.setBackground(getResources().getDrawable(imgIds[position]));
				holder.text.setText(items.get(position).getName());
			}

			// 全部选择项没有选择框
			if (position != items.size())
				holder.checkBox.setChecked(checkedStates[position]);
			// A new listener is attached on every bind, because a recycled view may now stand for
			// a different position.
			CheckBoxClickListener cb = new CheckBoxClickListener(position, holder.checkBox);
			holder.layout.setOnClickListener(cb);

			return (convertView);
		}
	}

	/**
	 * Holds the child views of one grid cell, so getView looks them up only when a view is first
	 * inflated.
	 */
	private class ItemHolder {
		private ImageView image;
		private TextView text;
		private CheckBox checkBox;
		private LinearLayout layout;
	}
}
