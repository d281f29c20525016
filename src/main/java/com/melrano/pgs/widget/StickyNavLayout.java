/*
 * Stacks the top content, the indicator and the pager vertically, and scrolls the whole layout by
 * its own scrollY between 0 and the top view's height. At full scroll the indicator sits at the
 * top and the pager fills the rest. Scrolling arrives in three ways: nested pre-scroll and fling
 * calls from a scrolling child in the pager, direct drags that start over the top area or
 * indicator, and OverScroller flings advanced in computeScroll. All of them pass through scrollTo,
 * which clamps the value and reports it to the ScrollListener.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.melrano.pgs.R;

/**
 * 吸顶布局：竖直排列 顶部内容(id_stickynavlayout_topview)、指示器(id_stickynavlayout_indicator)、
 * ViewPager(id_stickynavlayout_viewpager)。向上滑动时先把顶部内容滑出，指示器停在顶部，之后由 ViewPager
 * 里的列表继续滚动；列表回到顶部后继续下拉再把顶部内容滑回来。每次滚动通过 ScrollListener 回调当前的滚动距离。
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private View mTop;
    private View mNav;
    private View mViewPager;
    /**
     * Scroll range of the layout. It is zero until the first layout, so before then scrollTo keeps
     * scrollY at 0.
     */
    private int mTopViewHeight;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMaximumVelocity, mMinimumVelocity;
    /**
     * The down position is used for the slop and direction checks, while mLastY holds the previous
     * move for per-event deltas.
     */
    private float mLastY, mDownX, mDownY;
    private boolean mDragging;
    private ScrollListener mScrollListener;

    public interface ScrollListener {
        void scroll(int y);
    }

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTop == null || mNav == null || mViewPager == null) {
            return;
        }
        // 顶部内容按自身高度测量，ViewPager 占满去掉指示器后的整个高度
        ViewGroup.LayoutParams topParams = mTop.getLayoutParams();
        // The top content keeps a fixed height when its layout height is set; otherwise it is
        // measured at its natural height without a limit.
        mTop.measure(widthMeasureSpec, topParams.height >= 0
                ? MeasureSpec.makeMeasureSpec(topParams.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The pager gets the full height minus the indicator, so once the top is scrolled out the
        // indicator and pager fill the view exactly. The total content is therefore taller than
        // the view by the top's height.
        int pagerHeight = Math.max(0, getMeasuredHeight() - mNav.getMeasuredHeight());
        mViewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mTopViewHeight = mTop == null ? 0 : mTop.getMeasuredHeight();
        // If the top view shrank, the current scroll is pulled back into the new range.
        if (getScrollY() > mTopViewHeight) {
            scrollTo(0, mTopViewHeight);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll request ends here and is clamped to 0..mTopViewHeight; for example, with a
        // height of 300, scrollTo(0, 450) gives 300.
        y = Math.max(0, Math.min(y, mTopViewHeight));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // The listener is called even when the clamped value equals the current scroll.
        if (mScrollListener != null) {
            mScrollListener.scroll(y);
        }
    }

    @Override
    public void computeScroll() {
        // Advances a running fling by one frame and keeps requesting frames until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void fling(int velocityY) {
        // The min and max y are 0 and mTopViewHeight, so a fling cannot carry the layout past
        // either end.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        postInvalidateOnAnimation();
    }

    // ---------- 嵌套滚动(ViewPager 中的 RecyclerView) ----------

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts vertical nested scrolls only.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // A new nested scroll stops any fling of this layout, so the two motions don't compete.
        mScroller.forceFinished(true);
    }

    @Override
    public void onStopNestedScroll(View child) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Positive dy means the content moves up, and the layout takes it while the top is not
        // fully hidden. Negative dy is taken only when the child is already at its own top, so the
        // child's list scrolls back first.
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only what was actually scrolled after clamping. For example, at scrollY 280
            // with a top of 300 and dy 50, 20 is consumed and the child gets 30.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // After the child's own fling, a downward fling the child didn't consume reopens the top
        // content.
        if (!consumed && velocityY < 0 && getScrollY() > 0) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // An upward fling while the top is still visible is taken by this layout before the child,
        // and returning true stops the child from flinging too.
        if (velocityY > 0 && getScrollY() < mTopViewHeight) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_VERTICAL;
    }

    // ---------- 直接拖动顶部内容和指示器 ----------

    private boolean isInTopArea(float y) {
        // y is in view coordinates; adding scrollY converts it to content coordinates, which are
        // compared against the bottom of the indicator.
        return y + getScrollY() < mTopViewHeight + (mNav == null ? 0 : mNav.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                mDragging = false;
                // A touch down stops a running fling, so a tap catches it.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Intercepts only a mostly vertical move past the touch slop that began over the
                // top content or indicator; other gestures go to the children.
                if (dy > mTouchSlop && dy > dx && isInTopArea(mDownY)) {
                    mDragging = true;
                    // Resetting mLastY here avoids a jump by the slop distance on the first scroll
                    // step.
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down keeps the following events coming to this view when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float dy = y - mLastY;
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Moving the finger down (positive dy) decreases scrollY, which reveals the
                    // top.
                    scrollBy(0, (int) -dy);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is in pixels per second, capped at the system maximum. Its sign is
                    // flipped for the fling because a downward finger motion means a lower
                    // scrollY.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        fling(-velocityY);
                    }
                }
                recycleVelocityTracker();
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                break;
            default:
                break;
        }
        // Keeps consuming the gesture while dragging, even if the LinearLayout does not handle it.
        return super.onTouchEvent(event) || mDragging;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
