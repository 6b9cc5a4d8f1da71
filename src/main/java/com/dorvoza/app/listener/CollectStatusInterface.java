/*
 * Callback whose EventDetailActivity implementation marks the item collected: icon and
 * collectState 1.
 */
package com.dorvoza.app.listener;

public interface CollectStatusInterface {
	void onStatusChange();
}
