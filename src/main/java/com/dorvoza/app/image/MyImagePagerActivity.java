/*
 * Full-screen picture browser that takes a serialized Picture list and a start position from the
 * launching intent. Each picture is shown in its own ImageDetailFragment through a state-saving
 * pager adapter. A counter such as 3/7 is kept up to date by a page-change listener. The current
 * page is saved in onSaveInstanceState and restored on recreation.
 */
package com.dorvoza.app.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.dorvoza.app.R;
import com.dorvoza.app.model.Picture;
import com.dorvoza.app.widget.CircleTextView;

import java.util.List;

public class MyImagePagerActivity extends FragmentActivity {
    private HackyViewPager viewPager;
    private int currentPosition;
    List<Picture> pictures;
    CircleTextView indexView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_view_activity);
        currentPosition = getIntent().getIntExtra("image_index", 0);
        Bundle data = getIntent().getExtras();
        pictures = (List<Picture>) data.getSerializable("image_pager_images");
        currentPosition = data.getInt("image_pager_position", 0);
        viewPager = (HackyViewPager) findViewById(R.id.vp_pictures);
        PictureAdapter adapter= new PictureAdapter(getSupportFragmentManager(), pictures);
        viewPager.setAdapter(adapter);
        indexView=(CircleTextView)findViewById(R.id.tv_pic_index);
        indexView.setBackgroundColor(getResources().getColor(R.color.app_title_bg));
        indexView.setTextColor(getResources().getColor(R.color.white));
        // With a single picture the counter is hidden. Otherwise it shows a 1-based position, so
        // position 2 of 5 pictures reads 3/5.
        if (pictures.size() == 1) {
            indexView.setVisibility(View.GONE);
        } else {

            indexView.setText((currentPosition + 1) + "/" +
                    pictures.size() );
        }
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // A saved position takes priority over the intent's, so recreation keeps the page the user
        // was on.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the page index under the same key that onCreate reads back.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    private class PictureAdapter extends FragmentStatePagerAdapter {

        List<Picture> pictures;

        public PictureAdapter(FragmentManager fm, List<Picture> pictures) {
            super(fm);
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a crash.
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh fragment built from that picture's URL, and the state adapter
            // may destroy and rebuild these fragments as pages scroll.
            String url = pictures.get(position).getPictureUrl();
            return ImageDetailFragment.newInstance(url);
        }

    }
}
