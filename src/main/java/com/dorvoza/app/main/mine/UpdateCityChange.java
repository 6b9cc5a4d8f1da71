/*
 * Wheel listener that calls UpdateMineInfo.onProvinceSelected on every change, ignoring which
 * wheel moved and both its old and new values.
 */
package com.dorvoza.app.main.mine;

import com.dorvoza.app.widget.citywheel.WheelChangeListener;
import com.dorvoza.app.widget.citywheel.WheelView;

class UpdateCityChange implements WheelChangeListener {
	final UpdateMineInfo info;
	UpdateCityChange(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		info.onProvinceSelected();
	}
}
