/*
 * Callback whose EventDetailActivity implementation shows the collected icon and sets collectState
 * 1.
 */
package com.dorvoza.app.listener;

public interface CollectInterface {
	void collectOnchange(); 
}
