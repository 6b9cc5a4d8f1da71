/*
 * Universal Image Loader callback for ImageDetailFragment. It drives the fragment's progress bar
 * and refreshes its zoom attacher.
 */
package com.dorvoza.app.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the fragment's progress bar while its picture loads and hides it once loading ends,
 * however it ends.
 */
class ImageLoadListener implements ImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageLoadListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure only hides the bar. No message is shown and the attacher is not updated.
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.fragment.progressBar.setVisibility(View.GONE);
        // The attacher is updated only after the bitmap is in place, so zoom and pan follow the
        // loaded image's size.
        this.fragment.photoViewAttacher.update();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation ends the same way as failure.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
