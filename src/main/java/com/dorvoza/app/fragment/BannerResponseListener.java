/*
 * Turns a Volley JSON reply into the fragment's banner pager. onResponse casts the reply to a
 * JSONObject and hands it to parseBanners. parseBanners adds one entry to the fragment's banners
 * list for each item in the body array, builds a matching row of indicator dots, installs a new
 * pager adapter and queues a handler message. Any exception along the way is silently swallowed,
 * so whatever was already built stays in place.
 */
package com.dorvoza.app.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerResponseListener implements Response.Listener {
    @SuppressLint({"ResourceAsColor"})
    public void parseBanners(JSONObject response) {
        try {
            JSONArray bannerList = response.getJSONArray("body");
            JSONObject bannerJson;
             CommonDH banner;
            for (int i = 0; i < bannerList.length(); i++) {
                bannerJson = bannerList.getJSONObject(i);
                banner = new CommonDH();
                banner.setName(bannerJson.getString("adpicture"));
                banner.setWapUrl(bannerJson.getString("adurl"));
                // Entries are appended rather than replacing the list, so a second reply adds to
                // banners already present.
                this.fragment.banners.add(banner);
            }
            // The dot array is sized after parsing, giving one dot per banner in the whole list.
            this.fragment.dotViews = new ImageView[this.fragment.banners.size()];
             // With zero or one banner the dot row is hidden.
             if (this.fragment.banners.size() <= 1) {
                this.fragment.indexLayout.setVisibility(View.GONE);
            }
            // This one params object is shared by every dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < this.fragment.dotViews.length; i++) {
                 ImageView dotView = new ImageView(this.fragment.getActivity());
                // The height is 12 dp converted to pixels, while the margin and padding values are
                // raw pixels.
                params.height = CommonHelper.getInstance().dpToPx(this.fragment.getActivity(), 12.0f);
                params.setMargins(0, 0, 8, 0);
                dotView.setPadding(5, 5, 5, 5);
                dotView.setLayoutParams(params);
                this.fragment.dotViews[i] = dotView;
                // The first dot starts out as the selected one, which matches setCurrentItem(0)
                // below.
                if (i == 0) {
                    this.fragment.dotViews[i].setBackgroundResource(R.drawable.dot_in);
                } else {
                    this.fragment.dotViews[i].setBackgroundResource(R.drawable.dot_out);
                }
                this.fragment.indexLayout.addView(this.fragment.dotViews[i]);
            }
            this.fragment.bannerPager.setAdapter(this.fragment.new ViewPagerAdapter(this.fragment.createBannerViews()));
            this.fragment.bannerPager.setCurrentItem(0);
            // Queues message 1 for the fragment's handler 3000 ms later, once the pager has its
            // adapter.
            this.fragment.handler.sendEmptyMessageDelayed(1, 3000);
        } catch (Exception e) {
        }
    }

    final HomeFragment fragment;

    BannerResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    public void onResponse(Object response) {
        parseBanners( (JSONObject) response);
    }
}
