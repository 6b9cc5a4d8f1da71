/*
 * Callback whose EventDetailActivity implementation shows the not-collected icon and sets
 * collectState to 0.
 */
package com.dorvoza.app.listener;

public interface CancelCollectInterface {
	void onCancelChange();
}
