package com.dorvoza.app.fragment;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the fragment's banner list from the "body" array, builds one indicator dot per banner,
 * then attaches the pager and starts auto-scroll.
 */
class BannerResponseListener implements Response.Listener {
    @SuppressLint({"ResourceAsColor"})
    public void parseBanners(JSONObject str) {
        try {
            JSONArray bannerList = str.getJSONArray("body");
            JSONObject object;
             CommonDH area;
            for (int i = 0; i < bannerList.length(); i++) {
                object = bannerList.getJSONObject(i);
                area = new CommonDH();
                area.setName(object.getString("adpicture"));
                area.setWapUrl(object.getString("adurl"));
                this.fragment.banners.add(area);
            }
            // The dot array is sized from the whole banner list, so banners already in the list
            // before this response also get dots.
            this.fragment.dotViews = new ImageView[this.fragment.banners.size()];
             // With zero or one banner the dot row is hidden (8 is View.GONE).
             if (this.fragment.banners.size() <= 1) {
                this.fragment.indexLayout.setVisibility(8);
            }
            // -2 is WRAP_CONTENT. This one params object is shared by every dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            for (int i2 = 0; i2 < this.fragment.dotViews.length; i2++) {
                 ImageView dotView = new ImageView(this.fragment.getActivity());
                params.height = CommonHelper.getInstance().dpToPx(this.fragment.getActivity(), 12.0f);
                params.setMargins(0, 0, 8, 0);
                dotView.setPadding(5, 5, 5, 5);
                dotView.setLayoutParams(params);
                this.fragment.dotViews[i2] = dotView;
                // Only the first dot starts as the active one, matching setCurrentItem(0) below.
                if (i2 == 0) {
                    this.fragment.dotViews[i2].setBackgroundResource(R.drawable.dot_in);
                } else {
                    this.fragment.dotViews[i2].setBackgroundResource(R.drawable.dot_out);
                }
                this.fragment.indexLayout.addView(this.fragment.dotViews[i2]);
            }
            this.fragment.bannerPager.setAdapter(this.fragment.new ViewPagerAdapter(this.fragment.createBannerViews()));
            this.fragment.bannerPager.setCurrentItem(0);
            // Sends message 1 to the fragment's handler after 3000 ms.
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
