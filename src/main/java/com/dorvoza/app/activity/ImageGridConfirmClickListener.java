/*
 * Moves the paths ticked in the grid adapter into the shared ImageState.paths list and closes the
 * grid screen. It sets result code 1 only when ImageState.enabled was set.
 */
package com.dorvoza.app.activity;

import android.view.View;

import com.dorvoza.app.util.ImageState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ImageGridConfirmClickListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageGridConfirmClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> pickedPaths = new ArrayList<String>();
		// The picked paths are the values of the adapter's selectedPaths map, so they come in that
		// map's own iteration order.
		Collection<String> selected = activity.adapter.selectedPaths.values();
		Iterator<String> it = selected.iterator();
		for (; it.hasNext();) {
			pickedPaths.add(it.next());
		}
		if (ImageState.enabled) {
			// The result is set before finish so the caller receives it, and clearing the flag
			// stops the next confirm from setting it again.
			activity.setResult(1);
			ImageState.enabled = false;
		}
		// at most 9 images can be chosen in total
		for (int i = 0; i < pickedPaths.size(); i++) {
			// Example: with 7 paths already held and 4 picked, the first 2 picked are added and
			// the last 2 are dropped.
			if (ImageState.paths.size() < 9) {
				ImageState.paths.add(pickedPaths.get(i));
			}
		}
		activity.finish();
	}
}
