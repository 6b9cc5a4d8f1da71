/*
 * Centered, content-sized loading dialog whose image plays a frame animation. createLoadingDialog
 * builds it and keeps it in a static field, which onWindowFocusChanged reads to start the
 * animation.
 */
package com.dorvoza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.dorvoza.app.R;

public class LoadingDialog extends Dialog {

	private static LoadingDialog loadingDialog = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createLoadingDialog(Context context) {

		// Each call replaces the stored instance, so the animation started later belongs to the
		// most recently created dialog.
		loadingDialog = new LoadingDialog(context, R.style.custom_progress_dialog);// 创建自定义样式dialog
		loadingDialog.setContentView(R.layout.custom_progress_dialog);// 设置布局
		loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		loadingDialog.getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
		loadingDialog.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
		return loadingDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (loadingDialog == null) {
			return;
		}

		ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.loadingImageView);
		// The image's background must be an AnimationDrawable; this runs on both focus gain and
		// focus loss.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

}
