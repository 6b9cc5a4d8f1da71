// Stand-in for PhotoView's attacher: a working replacement for the part the app uses, the
// view-tap listener. A tap (click) on the ImageView reaches the listener set with a(...), with
// the position of the last touch on the view (0, 0 when the click came without a touch).
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnClickListener {
	private final ImageView imageView;
	private b_2.d viewTapListener;
	private float lastX;
	private float lastY;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.setOnClickListener(this);
	}

	public void a(b_2.d listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		return false;
	}

	@Override
	public void onClick(View view) {
		if (viewTapListener != null) viewTapListener.a(imageView, lastX, lastY);
	}
}
