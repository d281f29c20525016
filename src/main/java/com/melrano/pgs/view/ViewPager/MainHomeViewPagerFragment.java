/*
 * Shows caller-supplied ImageViews in a ViewPager built in code, with a row of dot indicators
 * overlaid at the bottom. `setData` copies the views and infos. If the view already exists it
 * calls `bindData` at once; otherwise `onCreateView` binds later. A page-change listener maps the
 * selected page to `mCurrentPosition`, moving off the padding pages in cycle mode. A main-thread
 * Handler reposts `mWheelRunnable` to auto-advance. `setCycle` should come before data is bound,
 * since `bindData` uses it to choose the start page.
 */
package com.melrano.pgs.view.ViewPager;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图(布局中的 fragment)。
 * 循环模式下 views 比 infos 首尾各多一张(最后一张在最前，第一张在最后)，滑到首尾的补位页时跳回对应的真实页；
 * 点击图片回调的 position 是 ViewPager 中的位置，循环模式下第 1 页对应 infos 的第 0 项。
 * setWheel(true) 后每隔 setTime 毫秒自动翻到下一页，手指拖动时暂停。
 */
public class MainHomeViewPagerFragment extends Fragment {
    private FrameLayout mRoot;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private final List<ImageView> mImageViews = new ArrayList<ImageView>();
    private final List<ADInfo> mInfos = new ArrayList<ADInfo>();
    private ImageCycleViewListener mImageCycleViewListener;
    /**
     * When true, the views list is expected to hold one extra padding page at each end.
     */
    private boolean isCycle = false;
    private boolean isWheel = false;
    /**
     * True only while a finger drags the pager. The wheel skips its turn then but keeps
     * rescheduling.
     */
    private boolean isScrolling = false;
    /**
     * Auto-advance interval in milliseconds.
     */
    private int time = 5000;
    /**
     * Pager index of the shown page, already moved off a padding page in cycle mode.
     */
    private int mCurrentPosition = 0;
    /**
     * Bound to the main looper, so the runnable touches the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewPager == null || !isWheel) {
                return;
            }
            if (!isScrolling && mImageViews.size() > 1) {
                // Example with 5 views in cycle mode: from page 3 `next` is 4, a padding page.
                // `onPageSelected` then maps it to 1 and the idle state jumps there. Without
                // cycle, the last page wraps to 0.
                int next = mCurrentPosition + 1;
                if (next >= mImageViews.size()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
            }
            // Removing first keeps a single pending copy, so this loop cannot stack with one
            // posted by `setWheel` or `setTime`.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = new FrameLayout(getActivity());
        mViewPager = new ViewPager(getActivity());
        mRoot.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(getActivity());
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        mIndicatorLayout.setPadding(padding, padding, padding, padding);
        mRoot.addView(mIndicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with 5 views in cycle mode (3 real plus 2 padding): `max` is 4, page 0
                // maps to 3 and page 4 maps to 1. The lit dot is `mCurrentPosition` - 1, so pages
                // 1 to 3 light dots 0 to 2.
                int max = mImageViews.size() - 1;
                mCurrentPosition = position;
                if (isCycle && max >= 2) {
                    if (position == 0) {
                        mCurrentPosition = max - 1;
                    } else if (position == max) {
                        mCurrentPosition = 1;
                    }
                }
                setIndicator(isCycle ? mCurrentPosition - 1 : mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for IDLE so the animated scroll onto a padding page finishes
                // before the instant switch to its matching real page.
                isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager.getCurrentItem() != mCurrentPosition) {
                    // 滑到补位页后跳回对应的真实页
                    mViewPager.setCurrentItem(mCurrentPosition, false);
                }
            }
        });
        // Binds data that `setData` stored before the view existed.
        if (!mImageViews.isEmpty()) {
            bindData();
        }
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the runnable and dropping the pager keeps a queued tick from acting on a
        // destroyed view. `run()` also returns early on a null pager.
        mHandler.removeCallbacks(mWheelRunnable);
        mViewPager = null;
        super.onDestroyView();
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating. It needs the fragment to be attached to an Activity.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getActivity().getResources().getDisplayMetrics());
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Any pending tick is removed first, so calling `setWheel(true)` twice still leaves one
        // loop.
        mHandler.removeCallbacks(mWheelRunnable);
        if (wheel) {
            mHandler.postDelayed(mWheelRunnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
        // A new interval restarts the countdown at once only while the wheel is on. Otherwise it
        // takes effect on the next `setWheel(true)`.
        if (isWheel) {
            mHandler.removeCallbacks(mWheelRunnable);
            mHandler.postDelayed(mWheelRunnable, time);
        }
    }

    /**
     * 指示点居中显示(默认在右下角)
     */
    public void setIndicatorCenter() {
        if (mIndicatorLayout != null) {
            // Takes effect only after `onCreateView`, when the indicator row exists with
            // FrameLayout params. Before that the call does nothing.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicatorLayout.getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mIndicatorLayout.setLayoutParams(lp);
        }
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        // Both lists are copied, so later changes to the caller's lists are not seen. In cycle
        // mode the views must already include the two padding pages.
        mImageViews.clear();
        mImageViews.addAll(views);
        mInfos.clear();
        mInfos.addAll(list);
        mImageCycleViewListener = listener;
        if (mViewPager != null) {
            bindData();
        }
    }

    private void bindData() {
        // Dots follow infos, not views, so padding pages add no dots.
        mIndicatorLayout.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mInfos.size(); i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Each dot gets half its size as margin on both sides, so a 6dp dot takes 12dp of the
            // row.
            lp.setMargins(size / 2, 0, size / 2, 0);
            mIndicatorLayout.addView(dot, lp);
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            final int position = i;
            mImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener == null) {
                        return;
                    }
                    // `position` is the pager index captured for this view. In cycle mode it
                    // shifts down by one to index infos, so clicks on the two padding pages fall
                    // outside infos and are ignored.
                    int index = isCycle ? position - 1 : position;
                    if (index >= 0 && index < mInfos.size()) {
                        mImageCycleViewListener.onImageClick(mInfos.get(index), position, v);
                    }
                }
            });
        }
        mViewPager.setAdapter(new ViewPagerAdapter());
        // Cycle mode starts on page 1, the first real page, only with more than two views.
        // Otherwise it starts on page 0.
        mCurrentPosition = isCycle && mImageViews.size() > 2 ? 1 : 0;
        mViewPager.setCurrentItem(mCurrentPosition, false);
        setIndicator(isCycle && mImageViews.size() > 2 ? mCurrentPosition - 1 : mCurrentPosition);
    }

    private void setIndicator(int selected) {
        if (mIndicatorLayout == null) {
            return;
        }
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Fresh drawables are built on each call: the selected dot is opaque white and the
            // rest are half-transparent white. An out-of-range `selected` leaves all dots dim.
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = mImageViews.get(position);
            // The view may still be attached from an earlier adapter or position. It is detached
            // first, because adding a view that already has a parent throws IllegalStateException.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page. The view stays in `mImageViews` and is added again when its
            // position returns.
            container.removeView((View) object);
        }
    }
}
