/*
 * Background looper thread that owns LocalImageLoader's poolHandler: posted 0x110 messages run one
 * after another on this thread, and each waits for a threadSemaphore permit before handing the
 * loader's next task to threadPool.
 */
package com.dorvoza.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * LocalImageLoader's dispatcher thread: owns poolHandler, and on each 0x110 message hands the
 * next queued task to the thread pool once a pool thread is free.
 */
class PoolThread extends Thread {
	final LocalImageLoader loader;

	PoolThread(LocalImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// A looper is needed before the Handler below can be created on this thread.
		Looper.prepare();
		loader.poolHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0x110) {
					try {
						// Blocks this thread, and with it every later message, until a permit is
						// free.
						loader.threadSemaphore.acquire();
					} catch (InterruptedException e) {
					}
					// getTask picks which queued task runs; this thread only decides when.
					loader.threadPool.execute(loader.getTask());
				}
			}
		};
		// addTask waits on this until poolHandler is set.
		loader.handlerSemaphore.release();
		// Runs until the looper is quit, handling messages in the order they are sent.
		Looper.loop();
	}
}
