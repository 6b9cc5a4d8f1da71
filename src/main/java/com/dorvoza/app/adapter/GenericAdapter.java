/*
 * Base class for list adapters whose subclasses only fill in rows. getView asks ViewHolder.obtain
 * for a holder built from the fixed layoutId, passes it to the subclass's bindView with the item
 * and position, and returns the holder's root view. The items list is kept as given, so changes
 * the caller makes to it appear after the next refresh.
 */
package com.dorvoza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvoza.app.util.ViewHolder;

import java.util.List;

/**
 * 一般性的数据适配器
 * 
 * @param <T>
 */
public abstract class GenericAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected LayoutInflater inflater;
	protected Context context;
	protected final int layoutId;

	/**
	 * 构造
	 * 
	 * @param context
	 * @param items
	 * @param layoutId
	 */
	public GenericAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
	}

	/**
	 * 获取viewholder
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	private ViewHolder createHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.obtain(context, convertView, parent, layoutId,
				position);
	}

	/**
	 * 绑定数据
	 * 
	 * @param holder
	 * @param item
	 * @param position
	 */
	public abstract void bindView(ViewHolder holder, T item, int position);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any view reuse is left to ViewHolder.obtain, which receives the convertView and the
		// position.
		ViewHolder holder = createHolder(position, convertView, parent);
		bindView(holder, getItem(position), position);
		return holder.getRootView();
	}
}
