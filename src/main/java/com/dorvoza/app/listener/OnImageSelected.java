/*
 * Declares one no-argument callback method for implementers to override.
 */
package com.dorvoza.app.listener;

public interface OnImageSelected {
	//用于接收选择图片的监听
	void setSelectedImageCount();
}
