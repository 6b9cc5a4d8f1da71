/*
 * Contract the wheel reads: an item count, a row view per index that may reuse the passed view,
 * and observer registration so data changes reach the wheel.
 */
package com.dorvoza.app.widget.citywheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows a WheelView shows.
 */
public interface WheelAdapter {
	int getItemCount();

	View getItemView(int index, View convertView, ViewGroup parent);

	View getEmptyView(View convertView, ViewGroup parent);

	void registerObserver(DataSetObserver observer);

	void unregisterObserver(DataSetObserver observer);
}
