/*
 * Click listener tied to an UpdateMineInfo; its click does nothing.
 */
package com.dorvoza.app.main.mine;

import android.view.View;

class UpdateAreaCancel implements View.OnClickListener {
	final UpdateMineInfo info;
	UpdateAreaCancel(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onClick(View v) {}
}
