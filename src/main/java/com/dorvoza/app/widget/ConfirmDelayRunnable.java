/*
 * Delayed task posted by ConfirmDelayClickListener; when the Handler runs it, it reports the
 * confirm choice by calling onConfirm on the stored callback.
 */
package com.dorvoza.app.widget;

import com.dorvoza.app.widget.DialogUtil.DialogCallback;

class ConfirmDelayRunnable implements Runnable {

	/**
	 * Reference to parent object
	 */
	final ConfirmDelayClickListener parent;
	private final DialogCallback callback;

	/* package */ConfirmDelayRunnable(ConfirmDelayClickListener parent,
			DialogCallback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onConfirm();
	}
}
