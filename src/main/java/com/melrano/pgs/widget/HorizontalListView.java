/*
 * Lays out every adapter item side by side and scrolls by shifting the children, not by scrolling
 * the view. `fillItems` rebuilds the child list after any data or adapter change, `onMeasure`
 * sizes each child, and `onLayout` computes `mMaxOffset` and places children at the left padding
 * minus `mScrollOffset`. Drags and flings from the GestureDetector move `mScrollOffset` through
 * `scrollByOffset`, which clamps it and offsets the children. `computeScroll` drives flings frame
 * by frame, and taps are matched to a child and reported through `performItemClick`.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列的列表：适配器的每一项从左到右排开，可左右拖动和快速滑动，点击某项回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private final List<View> mItemViews = new ArrayList<View>();
    /**
     * Pixels the content is scrolled left, kept within 0 to `mMaxOffset`.
     */
    private int mScrollOffset;
    /**
     * Content width minus view width, never negative. It is set in `onLayout` and bounds both
     * drags and flings.
     */
    private int mMaxOffset;
    /**
     * Starts true so the first measure pass pulls views from the adapter.
     */
    private boolean mDataChanged = true;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mIsDragging;

    /**
     * `onChanged` keeps the old views so they can be offered back as convertViews. `onInvalidated`
     * discards them and resets the scroll to the start.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mItemViews.clear();
            mScrollOffset = 0;
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling so the finger takes over at once.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // `distanceX` is positive when the finger moves left, which raises the offset and
                // moves content further left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling reports negative velocity but must
                // raise the offset. The scroller is bounded to 0 to `mMaxOffset`.
                mScroller.fling(mScrollOffset, 0, (int) -velocityX, 0, 0, mMaxOffset, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // The index in `mItemViews` equals the adapter position, because
                        // `fillItems` adds one view per item in order.
                        int position = mItemViews.indexOf(child);
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mItemViews.clear();
        mScrollOffset = 0;
        mDataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void scrollByOffset(int dx) {
        // Example: with `mMaxOffset` 300 and offset 280, `dx` 50 clamps to 300, so children shift
        // only 20px left. A zero delta skips the redraw.
        int offset = Math.max(0, Math.min(mMaxOffset, mScrollOffset + dx));
        int delta = offset - mScrollOffset;
        if (delta != 0) {
            mScrollOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(-delta);
            }
            invalidate();
        }
    }

    /**
     * Each frame moves by the gap between the scroller's position and the current offset, then
     * requests another frame until the fling ends.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollByOffset(mScroller.getCurrX() - mScrollOffset);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Fixed heights are measured exactly. MATCH_PARENT gets exactly the height inside padding and
     * WRAP_CONTENT gets at most that. Under an unspecified parent height, non-fixed children
     * measure freely.
     */
    private int childHeightSpec(int heightMeasureSpec, View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int available = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (lp.height >= 0) {
            return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available),
                lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /**
     * The view never limits item widths: WRAP_CONTENT and MATCH_PARENT both measure unconstrained,
     * so each item takes its natural width.
     */
    private int childWidthSpec(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    // 取得全部条目的 View，复用上次的 View
    private void fillItems() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        // Old views are offered back to the adapter by index, so item i reuses whatever view held
        // slot i before.
        List<View> old = new ArrayList<View>(mItemViews);
        mItemViews.clear();
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View convert = i < old.size() ? old.get(i) : null;
            View child = mAdapter.getView(i, convert, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Items without layout params default to wrap width and full height.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // `addViewInLayout` attaches the child without requesting another layout while measure
            // or layout is running.
            addViewInLayout(child, -1, lp, true);
            mItemViews.add(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillItems();
        int maxChildHeight = 0;
        int totalWidth = 0;
        for (View child : mItemViews) {
            child.measure(childWidthSpec(child), childHeightSpec(heightMeasureSpec, child));
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            totalWidth += child.getMeasuredWidth();
        }
        // Example: three items 100px wide plus 10px padding per side want 320px. `resolveSize`
        // then fits that to an EXACTLY or AT_MOST spec.
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fillItems();
        int x = getPaddingLeft();
        for (View child : mItemViews) {
            // A child whose measured size is still zero is measured here against the laid-out
            // height, so it gets a width before the total is summed.
            if (child.getMeasuredWidth() == 0 && child.getMeasuredHeight() == 0) {
                child.measure(childWidthSpec(child), MeasureSpec.makeMeasureSpec(
                        bottom - top - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST));
            }
            x += child.getMeasuredWidth();
        }
        int contentWidth = x + getPaddingRight();
        // Example: 800px of content in a 320px view gives `mMaxOffset` 480. If the data shrinks,
        // the offset is clamped down so no blank gap shows at the right.
        mMaxOffset = Math.max(0, contentWidth - (right - left));
        mScrollOffset = Math.min(mScrollOffset, mMaxOffset);
        x = getPaddingLeft() - mScrollOffset;
        int childTop = getPaddingTop();
        for (View child : mItemViews) {
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                // The DOWN is fed to the detector here because once a later MOVE is intercepted,
                // `onTouchEvent` sees only the rest of the gesture.
                mGestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Intercepts only after the move passes touch slop and is more horizontal than
                // vertical. It then stops ancestors, such as a vertical refresh layout, from
                // taking the gesture.
                if (dx > mTouchSlop && dx > dy) {
                    mIsDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mIsDragging) {
            float dx = Math.abs(event.getX() - mDownX);
            float dy = Math.abs(event.getY() - mDownY);
            if (dx > mTouchSlop && dx > dy) {
                mIsDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        }
        // Touches on the list outside clickable children come straight here. The same slop check
        // runs, DOWN records the start point, and the detector handles scrolling, flinging and
        // taps.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
