/*
 * Supplies a prebuilt list of fragments to a ViewPager through FragmentStatePagerAdapter, which
 * asks for them by position and keeps only saved state for pages that leave the screen.
 */
package com.melrano.pgs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 以 Fragment 为页面的 ViewPager 适配器，titles 为各页标题。
 * 页面每次切换商品都会重新生成，所以旧页面在换适配器时移除而不是保留。
 */
public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance itself is returned, so each position needs its own fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a page.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than the list leaves the extra pages with null titles.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
