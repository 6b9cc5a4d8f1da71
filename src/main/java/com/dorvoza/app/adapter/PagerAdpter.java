/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter; the page count and
 * each page come straight from the given list, indexed by position.
 */
package com.dorvoza.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager FragmentPagerAdpter
 */
public class PagerAdpter extends FragmentPagerAdapter {
	private List<Fragment> pages ;	
	
	public PagerAdpter(FragmentManager fm,List<Fragment> pages) {
		super(fm);	
		this.pages = pages;
	}	  
	
	@Override 
    public int getCount() {                     
        return pages.size();  
    }  
     
    @Override 
    public Fragment getItem(int position) {                          
        return pages.get(position);  
    }  
     
}
