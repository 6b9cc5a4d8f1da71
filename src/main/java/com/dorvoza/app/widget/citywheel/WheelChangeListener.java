/*
 * Callback with the wheel, its previous current index and its new one.
 */
package com.dorvoza.app.widget.citywheel;

/**
 * Told when the current item of a WheelView changes.
 */
public interface WheelChangeListener {
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
