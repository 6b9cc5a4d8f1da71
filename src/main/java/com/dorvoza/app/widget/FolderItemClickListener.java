/*
 * Reports a tapped folder to the popup's OnImageDirSelected listener and then records its position
 * as selected; with no listener set, the tap changes nothing.
 */
package com.dorvoza.app.widget;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final ImageFolderPopup popup;

	FolderItemClickListener(ImageFolderPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if( popup.listener !=null ){
			popup.listener.onSelectedHandler(popup.dataList.get(position));//回调此方法
			popup.selectedPosition = position;
		}
	}
}
