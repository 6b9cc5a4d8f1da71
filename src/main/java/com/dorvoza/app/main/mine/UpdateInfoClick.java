package com.dorvoza.app.main.mine;

import android.view.View;

class UpdateInfoClick implements View.OnClickListener {
	final UpdateMineInfo info;
	UpdateInfoClick(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onClick(View v) {}
}
