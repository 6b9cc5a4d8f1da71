/*
 * A single-choice list of CommonDH items, where each row is a name with a radio button that is
 * checked only at the selected position. That position is a static field, so every RadioAdapter
 * shares it, and it is set through the static setSelectedPosition. The selection map is filled as
 * a side effect of drawing: it receives the selected item's name and id only when that row is
 * bound in getView, and stays empty until then.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.CommonDH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选列表的适配器
 * 
 */
public class RadioAdapter extends BaseAdapter {

	private Context context;
	private List<CommonDH> items = new ArrayList<CommonDH>();
	private Map<String, String> selectionMap = new HashMap<String, String>();
	private static int selectedPosition = 0;

	public RadioAdapter(Context context) {
		this.context = context;
	}

	public static void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public Map<String, String> getSelection() {
		return selectionMap;
	}

	/**
	 * Copies the items into the adapter's own list and refreshes; addItems appends without
	 * refreshing.
	 */
	public void setItems(List<CommonDH> items) {
		this.items.clear();
		this.items.addAll(items);

		notifyDataSetChanged();
	}

	public void addItems(List<CommonDH> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_radio, null);
			holder = new RadioHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.list_item_text);
			holder.radio = (RadioButton) convertView
					.findViewById(R.id.list_item_radiobtn);
			convertView.setTag(holder);
		} else {
			holder = (RadioHolder) convertView.getTag();
		}
		// With selectedPosition 2 and that item's id 7, binding row 2 stores "7" under id and
		// overwrites any earlier entries.
		if (position == selectedPosition) {
			holder.radio.setChecked(true);
			selectionMap.put("name", items.get(position).getName());
			selectionMap.put("id", items.get(position).getId() + "");
		} else {
			holder.radio.setChecked(false);
		}

		holder.text.setText(items.get(position).getName());

		return convertView;
	}

	public class RadioHolder {
		public TextView text;
		public RadioButton radio;
	}

}
