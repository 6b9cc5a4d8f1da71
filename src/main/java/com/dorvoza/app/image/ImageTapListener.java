package com.dorvoza.app.image;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Closes the whole host activity on any tap on the picture, whatever the tap position.
 */
class ImageTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImageDetailFragment fragment;

    ImageTapListener(ImageDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.fragment.getActivity().finish();
    }
}
