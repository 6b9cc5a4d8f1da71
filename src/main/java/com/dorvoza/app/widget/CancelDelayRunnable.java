/*
 * Delayed task posted by CancelDelayClickListener; when the Handler runs it, it reports the cancel
 * choice by calling onCancel on the stored callback.
 */
package com.dorvoza.app.widget;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class CancelDelayRunnable implements Runnable {

	/**
	 *  Reference to parent object
	 */
	final CancelDelayClickListener parent;
	private final DialogCallback callback;

	/* package */CancelDelayRunnable(CancelDelayClickListener parent,
			DialogCallback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onCancel();
	}
}
