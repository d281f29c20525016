/*
 * Serves a fixed list of prepared views as ViewPager pages. Each view doubles as its page's key
 * object, and titles are looked up by position.
 */
package com.melrano.pgs.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以 View 为页面的 ViewPager 适配器，titles 为各页标题
 */
public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private String[] titles;

    public ViewPagerAdapter(ArrayList<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to an earlier container is detached first, since addView throws
        // for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the titles array, or a null array, give a null title rather than an
        // exception.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
