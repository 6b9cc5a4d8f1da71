/*
 * Delayed task posted by OkDelayClickListener; when run it calls onConfirm, so the single OK
 * button reports the same result as confirm.
 */
package com.dorvoza.app.widget;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class OkDelayRunnable implements Runnable {

	/**
	 * Reference to parent object
	 */
	final OkDelayClickListener parent;
	private final DialogCallback callback;

	/* package */OkDelayRunnable(OkDelayClickListener parent,
			DialogCallback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onConfirm();
	}
}
