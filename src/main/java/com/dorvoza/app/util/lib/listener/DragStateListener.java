/*
 * Callback for each change in an InboxLayoutBase drag state.
 */
package com.dorvoza.app.util.lib.listener;

import com.dorvoza.app.util.lib.InboxLayoutBase;

public interface DragStateListener {
	public void onDragStateChanged(InboxLayoutBase.DragState dragState);

}
