/*
 * ViewPager subclass that catches two exception types the base implementation's touch interception
 * can throw.
 */
package com.dorvoza.app.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On either caught exception the method returns false, so the event is not intercepted;
        // the error is only logged.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e1) {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e2) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }
        return result;
    }
}
