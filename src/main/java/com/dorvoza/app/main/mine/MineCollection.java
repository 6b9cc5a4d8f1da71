/*
 * Shows the user's collected questions, diaries and doctors as three pages:
 * MineCollenctionFragment positions 0, 1 and 2 in a ViewPager under a radio group of tabs. The tab
 * listener and the page listener both receive this activity. Its buttons, pager and selectedIndex
 * are package-private, so those listener classes can see them.
 */
package com.dorvoza.app.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.PagerAdpter;
import com.dorvoza.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineCollection extends BaseActivity {
    private RadioGroup collectionGroup;
    private PagerAdpter pagerAdapter;
    private List<Fragment> fragments;
    RadioButton askedButton;
    RadioButton diaryedButton;
    RadioButton doctorButton;
    ViewPager viewPager;

    /**
     * Starts at 0 to match the first page set in initViews.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initLayout(R.layout.activity_collection);
        setTitleBarStyle(0, "", 0, getResources().getString(R.string.my_collection), 0, "");

        // 初始化布局
        initViews();

        // 绑定监听器
        bindListeners();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // 初始化界面
        collectionGroup = (RadioGroup) findViewById(R.id.collection_group);
        askedButton = (RadioButton) findViewById(R.id.rb_asked);
        diaryedButton = (RadioButton) findViewById(R.id.rb_diaryed);
        doctorButton = (RadioButton) findViewById(R.id.rb_doctor);
        viewPager = (ViewPager) findViewById(R.id.collection_viewpager);

        // Fragment界面集合
        fragments = new ArrayList<Fragment>();
        // 添加Fragment
        fragments.add(MineCollenctionFragment.newInstance(0));
        fragments.add(MineCollenctionFragment.newInstance(1));
        fragments.add(MineCollenctionFragment.newInstance(2));

        // List order fixes the page index: page i is newInstance(i), which chooses that fragment's
        // list type.
        pagerAdapter = new PagerAdpter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        collectionGroup.setOnCheckedChangeListener(new MineCollectionTabListener(this));
        viewPager.setOnPageChangeListener(new MineCollectionPageChangeListener(this));
    }

    @Override
    protected void onTitleButtonClick(int which) {
        switch(which) {
            case 0:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes and plays the exit animation after the default back handling; the title back
        // button also ends here.
        finish();
        this.overridePreAnimation();
    }

    @Override
    public void onClick(View v) {
        // No clicks are handled beyond what BaseActivity does.
        super.onClick(v);
    }
}
