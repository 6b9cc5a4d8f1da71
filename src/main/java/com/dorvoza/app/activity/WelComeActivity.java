/*
 * Shows three guide pages in a ViewPager. The inflated welcome layout becomes the content view
 * only after its pager has an adapter. The button on the last page is wired to
 * WelComeStartClickListener. The page views are inflated once and reused by the adapter.
 */
package com.dorvoza.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvoza.app.R;
import com.dorvoza.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class WelComeActivity extends BaseActivity {

    private List<View> pages;
    private ViewPager guidePager;
    private GuidePagerAdapter adapter;
    private Button experienceButton;

    @SuppressLint("InflateParams")
    private void initPages() {
        pages = new ArrayList<View>();

        LayoutInflater layoutInflater = getLayoutInflater();

        // Inflated with a null parent, so the root's own layout parameters are not applied; the
        // lint warning is suppressed for that reason.
        View page = layoutInflater.inflate(R.layout.activity_welcome, null);
        guidePager = (ViewPager) page.findViewById(R.id.vpWelcome);

        View welcome1 = layoutInflater.inflate(R.layout.welcome_1, null);
        View welcome2 = layoutInflater.inflate(R.layout.welcome_2, null);
        View welcome3 = layoutInflater.inflate(R.layout.welcome_3, null);

        pages.add(welcome1);
        pages.add(welcome2);
        pages.add(welcome3);

        // Looked up on the third page view itself, since that view is not yet part of the
        // activity's content.
        experienceButton = (Button) welcome3.findViewById(R.id.btnExperience);

        adapter = new GuidePagerAdapter();
        guidePager.setAdapter(adapter);
        guidePager.setCurrentItem(0);

        setContentView(page);
    }

    private void bindEvents() {
        experienceButton.setOnClickListener(new WelComeStartClickListener(this));
    }

    @Override
    protected void onTitleButtonClick(int which) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPages();
        // Must come after initPages, which sets experienceButton.
        bindEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always 3, the size of the fixed page list.
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the page key, which isViewFromObject matches by identity.
            // destroyItem removes the same view, so it can be added again later.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
