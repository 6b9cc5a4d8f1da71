/*
 * Scrolls the hospital screen's area strip so the button at position sits 100 pixels in from the
 * left; for example, a button with left 340 scrolls the strip to 240.
 */
package com.dorvoza.app.activity;

class ScrollToButtonRunnable implements Runnable {

	final SelectPublishHospitalActivity activity;
	private final int position;

	ScrollToButtonRunnable(SelectPublishHospitalActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(activity.areaButtons.get(position)
				.getLeft() - 100, 0);
	}
}
