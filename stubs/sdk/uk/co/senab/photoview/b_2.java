// Stand-in for PhotoView's listener holder: d is the view-tap listener (view, x, y).
package uk.co.senab.photoview;

import android.view.View;

public interface b_2 {
	interface d {
		void a(View view, float x, float y);
	}
}
