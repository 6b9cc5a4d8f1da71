/*
 * Copies the province and city under UpdateMineInfo's two wheels into the place field as
 * province·city. It also stores the chosen city's aid as areaId.
 */
package com.dorvoza.app.main.mine;

import android.view.View;

class UpdateAreaConfirm implements View.OnClickListener {
	final UpdateMineInfo info;
	UpdateAreaConfirm(UpdateMineInfo info) {
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		String province = info.provinceList.get(info.provinceWheel.getCurrentItem()).getAreaname();
		String city = info.cityList.get(info.cityWheel.getCurrentItem()).getAreaname();
		String place = province + "·" + city;
		info.placeInput.setText(place);
		info.areaId = info.cityList.get(info.cityWheel.getCurrentItem()).getAid();
	}
}
