/*
 * A ViewPager that sets its offscreen page limit to 1 in both constructors, so pages beyond one
 * step from the current one are not kept. It also declares an OnPageChangeListener that simply
 * extends ViewPager's interface.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换时才创建相邻页面的 ViewPager(只预加载左右各一页，ViewPager 允许的最小值)。
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(1);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }

    /**
     * 页面切换监听
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
