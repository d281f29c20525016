/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it is judged horizontal, leaving it
 * to children such as carousels. The decision is made per gesture and held in `mDeclined` until
 * the next ACTION_DOWN. Every other event still goes to the parent's own logic.
 */
package com.melrano.pgs.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向拖动的下拉刷新：横向滑动(里面的横向列表、轮播图)不会触发刷新。
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mPrevX, mPrevY;
    private boolean mDeclined;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the platform's minimum movement before a drag counts, so small horizontal
        // jitter never declines the gesture.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mPrevY = event.getY();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mPrevX);
                float dy = Math.abs(event.getY() - mPrevY);
                // Example with slop 16: moving 20px right and 5px down declines. Moving 20px right
                // and 30px down falls through to the parent's check. Once declined, later moves
                // stay declined even if they turn vertical.
                if (mDeclined || (dx > mTouchSlop && dx > dy)) {
                    mDeclined = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
