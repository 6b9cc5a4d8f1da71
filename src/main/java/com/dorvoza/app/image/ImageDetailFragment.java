/*
 * Shows one image with PhotoViewAttacher zoom support as a single pager page. newInstance stores
 * the URL in the arguments bundle, and onCreate reads it back. onCreateView inflates the layout
 * and attaches the tap listener. onActivityCreated then starts the ImageLoader load, which needs
 * both the URL and the image view set up by those earlier callbacks.
 */
package com.dorvoza.app.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorvoza.app.R;
import com.dorvoza.app.util.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The fragment to display image
 */
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    ProgressBar progressBar;
    PhotoViewAttacher photoViewAttacher;

    /**
     * Factory method to generate a new instance of the fragment given an image URL.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        // Keeping the URL in the arguments lets it survive when the system recreates the fragment
        // through the empty constructor.
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    public ImageDetailFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL is null, and that null is what gets passed to the image
        // loader.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_pager_image, container, false);
        imageView = (ImageView) v.findViewById(R.id.look_image);
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnViewTapListener(new ImageTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }


}
