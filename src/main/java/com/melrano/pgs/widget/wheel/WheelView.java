/*
 * Draws a vertical list of adapter items with the current item centred between two lines and faded
 * bands above and below. Touches go through a GestureDetector: drags call doScroll directly,
 * flings drive a Scroller whose positions computeScroll feeds back into doScroll, and on release
 * justify animates the leftover offset to zero before reporting the end of scrolling. All these
 * paths share mCurrentItem and mScrollingOffset, the pixel shift of the content from its centred
 * position. Item views are built around the current item by buildItems, cached per index, and laid
 * out in an off-screen LinearLayout that onDraw translates and draws.
 */
package com.melrano.pgs.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示 visibleItems 项，中间一项为当前项。上下拖动或快速滑动切换当前项，
 * 松手后对齐到最近的一项。当前项变化时回调 OnWheelChangedListener，开始/结束滚动时回调 OnWheelScrollListener。
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem = 0;
    /**
     * A positive offset means the content has moved down, towards earlier items; doScroll keeps it
     * within plus or minus half an item height.
     */
    private int mScrollingOffset = 0;
    /**
     * A value of 0 means not measured yet. Otherwise it is the tallest built item's height, used
     * as the height of every row.
     */
    private int mItemHeight = 0;
    /**
     * True from startScrolling to finishScrolling, so each scroll run reports start and finish
     * once. It also keeps mItemHeight fixed while scrolling.
     */
    private boolean isScrollingPerformed;
    /**
     * The Scroller's last reported Y. It is reset to 0 before each fling or startScroll because
     * both start at y = 0; computeScroll subtracts it to turn absolute positions into deltas.
     */
    private int mLastScrollY;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * This layout is never attached to the window; buildItems measures and lays it out by hand,
     * and onDraw draws it.
     */
    private final LinearLayout mItemsLayout;
    /**
     * Built item views, keyed by adapter index and dropped when the adapter is replaced.
     */
    private final SparseArray<View> mItemViews = new SparseArray<View>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap, so the finger takes over the wheel at
                // once.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so negating it makes a
                // downward finger move a positive delta, matching doScroll.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                // The fling's Y range is practically unbounded; computeScroll stops it at the
                // first or last item instead.
                int max = 0x7FFFFFFF;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                // The scheduled redraw makes the framework call computeScroll on the next frame,
                // which advances the fling.
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Changes both the measured height and how many rows buildItems creates around the current
     * item.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * The current index is clamped into the new range without notifying listeners; an empty
     * adapter leaves it at 0.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        mItemViews.clear();
        mItemsLayout.removeAllViews();
        if (mAdapter != null && mCurrentItem >= mAdapter.getItemsCount()) {
            mCurrentItem = Math.max(0, mAdapter.getItemsCount() - 1);
        }
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Does nothing while there are no items. Otherwise it clamps the index, for example 40 with 31
     * items becomes 30, and drops any partial scroll offset. Listeners are notified only when the
     * index actually changes.
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, mCurrentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * 内容下移 delta 像素，越过半项时切换当前项
     */
    private void doScroll(int delta) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int old = mCurrentItem;
        mScrollingOffset += delta;
        while (mScrollingOffset > itemHeight / 2 && mCurrentItem > 0) {
            mCurrentItem--;
            mScrollingOffset -= itemHeight;
        }
        while (mScrollingOffset < -itemHeight / 2 && mCurrentItem < count - 1) {
            mCurrentItem++;
            mScrollingOffset += itemHeight;
        }
        // 首尾项不能再越过半项
        mScrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mScrollingOffset));
        if (old != mCurrentItem) {
            notifyChangingListeners(old, mCurrentItem);
        }
        invalidate();
    }

    // 对齐到当前项
    private void justify() {
        // The Scroller runs from 0 to -offset over 200 ms, and computeScroll feeds the steps to
        // doScroll until the offset is 0. When that run ends, justify is called again, finds 0 and
        // finishes scrolling.
        if (mScrollingOffset != 0) {
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, -mScrollingOffset, 200);
            postInvalidateOnAnimation();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // This returns true while an animation is running, including the call on which it ends, so
        // the final step is still applied.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // 已到首尾项，停止惯性滚动
            int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
            // At the ends doScroll caps the offset at half an item, so reaching that cap means the
            // fling can go no further. Stopping it makes isFinished true, and justify then snaps
            // the wheel back.
            if ((mCurrentItem == 0 && mScrollingOffset >= getItemHeight() / 2)
                    || (mCurrentItem == count - 1 && mScrollingOffset <= -getItemHeight() / 2)) {
                mScroller.forceFinished(true);
            }
            if (mScroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, so they do not fall through to views
        // underneath.
        if (!isEnabled() || mAdapter == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, the parent, such as a scroll container, may not take over the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector sees the release first and may start a fling there. Justifying only when
        // the Scroller is idle leaves a started fling to computeScroll, which justifies when it
        // ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    private int getItemHeight() {
        if (mItemHeight == 0) {
            // Before layout the width is 0, so the screen width is used for this first
            // measurement.
            buildItems(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        }
        return mItemHeight;
    }

    // 建立当前项附近的条目并测量
    private void buildItems(int width) {
        mItemsLayout.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With 5 visible items, half is 3, so indexes current-3 to current+3 are built: one more
        // than visible on each side, so partly scrolled-in rows can be drawn.
        int half = mVisibleItems / 2 + 1;
        int first = Math.max(0, mCurrentItem - half);
        int last = Math.min(count - 1, mCurrentItem + half);
        for (int i = first; i <= last; i++) {
            View view = mItemViews.get(i);
            if (view == null) {
                view = mAdapter.getItem(i, null, mItemsLayout);
                mItemViews.put(i, view);
            }
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mItemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View child = mItemsLayout.getChildAt(i);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // While scrolling, the height stays fixed so rows do not jump mid-gesture; otherwise it is
        // refreshed to the tallest row.
        if (mItemHeight == 0 || !isScrollingPerformed) {
            mItemHeight = maxHeight;
        }
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            // Giving every row the same height puts row i at i * mItemHeight, which onDraw's
            // position math relies on.
            mItemsLayout.getChildAt(i).getLayoutParams().height = mItemHeight;
        }
        mItemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, the wheel takes a third of the screen width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels / 3 : widthSize;
        buildItems(width);
        // A fallback of 36 dp is used while there is no item to measure.
        int itemHeight = mItemHeight > 0 ? mItemHeight
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // For example, 5 items of 40 px with no padding gives 200 px; resolveSize then fits that
        // to the parent's limit.
        int desiredHeight = itemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Rebuilding on every draw moves the window of built rows along as the current item
        // changes.
        buildItems(getWidth());
        // This must match buildItems' first index, hence the same half formula.
        int first = Math.max(0, mCurrentItem - (mVisibleItems / 2 + 1));
        float center = getHeight() / 2f;
        // Worked example with height 200, itemHeight 40, current item 5 and first 2: top = 100 -
        // 20 - 3*40 = -40, plus the offset. The current item, the fourth row, then spans 80 to
        // 120, centred on 100.
        float top = center - mItemHeight / 2f - (mCurrentItem - first) * mItemHeight + mScrollingOffset;
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        mItemsLayout.draw(canvas);
        canvas.restore();

        // 上下渐隐和中间选中框
        int shadowHeight = (int) (center - mItemHeight / 2f);
        if (shadowHeight > 0) {
            mShadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight,
                    0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), shadowHeight, mShadowPaint);
            mShadowPaint.setShader(new LinearGradient(0, getHeight() - shadowHeight, 0, getHeight(),
                    0x00FFFFFF, 0xEEFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - shadowHeight, getWidth(), getHeight(), mShadowPaint);
        }
        canvas.drawLine(0, center - mItemHeight / 2f, getWidth(), center - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2f, getWidth(), center + mItemHeight / 2f, mLinePaint);
    }
}
