/*
 * Click handler for one banner page that opens that banner's web address through CommonHelper's
 * openWapView.
 */
package com.dorvoza.app.fragment;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment.ViewPagerAdapter adapter;
    private final int position;

    BannerClickListener(HomeFragment.ViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The banner is looked up when the click happens, so position must still be a valid index
        // into the fragment's banners list.
        CommonHelper.getInstance().openWapView(this.adapter.fragment.getActivity(), this.adapter.fragment.banners.get(this.position).getWapUrl());
    }
}
