/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter, with tab labels drawn
 * from a parallel list of strings; the fragments visited stay held by the fragment manager.
 */
package com.melrano.pgs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 配合 TabLayout.setupWithViewPager 使用的 Fragment 适配器，标签文字取自 titles
 */
public class ViewPagerTabLyoutAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerTabLyoutAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero tabs.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, or an index past the end of titles, gives a null tab label.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
