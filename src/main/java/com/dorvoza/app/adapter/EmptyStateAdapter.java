/*
 * List adapter that always reports a single disabled row. The row's view is a centred grey
 * TextView built from the message on every call.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Stands in for a list's adapter when there is nothing to show: one row with the given message,
 * which cannot be tapped.
 */
public class EmptyStateAdapter extends BaseAdapter {
	private final Context context;
	private final String message;

	public EmptyStateAdapter(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public int getCount() {
		// There is always one row, even when message is null or empty, so the list never counts as
		// empty and never shows its own empty view.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return message;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position. BaseAdapter's default reports that ids are not stable.
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false here, together with isEnabled, keeps the row from being clicked or
		// selected.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused. A new TextView is built on every call, which costs little
		// for a single row.
		TextView textView = new TextView(context);
		// The row sits directly in a list, so it needs AbsListView.LayoutParams rather than
		// generic ones.
		textView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER);
		// Padding is in raw pixels and the text size in sp. This code does not scale either by
		// density.
		textView.setPadding(20, 60, 20, 60);
		textView.setTextSize(16);
		textView.setTextColor(Color.GRAY);
		textView.setText(message);
		return textView;
	}
}
