package com.dorvoza.app.image;

import android.view.View;

import uk.co.senab.photoview.b_2;

/**
 * Closes the whole host activity on any call to a, whatever the tap position.
 */
class ImageTapListener implements b_2.d {
    final ImageDetailFragment fragment;

    ImageTapListener(ImageDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y) {
        this.fragment.getActivity().finish();
    }
}
