/*
 * Base for list popups: the constructor sets up the window, stores the list and then calls the
 * subclass's fillFolders and setupListeners in that order.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow over a list of items. The subclass fills its views in fillFolders and then wires
 * them in setupListeners; a touch outside closes it.
 */
public abstract class BaseListPopup<T> extends PopupWindow {
	protected Context context;
	protected List<T> dataList;

	public BaseListPopup(View contentView, int width, int height, boolean focusable, List<T> dataList) {
		super(contentView, width, height, focusable);
		this.context = contentView.getContext();
		this.dataList = dataList;
		// A transparent background.
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(true);
		setOutsideTouchable(true);
		// These run inside the super constructor, before any subclass field initialisers, so they
		// may use only context, dataList and the content view.
		fillFolders(dataList);
		setupListeners();
	}

	public View findViewById(int id) {
		// Searches the popup's own content view, not an activity.
		return getContentView().findViewById(id);
	}

	protected abstract void onUpdate(Object... params);

	public abstract void setupListeners();

	public abstract void onReset();

	public abstract void fillFolders(List<T> list);
}
