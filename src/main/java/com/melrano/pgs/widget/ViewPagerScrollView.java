/*
 * Scrolls vertically while reporting its scroll offset to an optional listener. It reports on
 * every touch event, and after the finger lifts it polls every 5 ms through a Handler until the
 * offset stops changing, so fling movement is reported too. It also declines to intercept gestures
 * whose summed horizontal movement exceeds their vertical movement, leaving those gestures to
 * children.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ViewPagerScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public ViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }
    public interface OnScrollListener{
        void onScroll(int y);
    }

    private int lastScrollY;
    /**
     * Each tick compares the current offset with the last one. While they differ, it stores the
     * new offset and schedules another tick. The listener is notified on every tick, including the
     * final one when scrolling has stopped.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int scrollViewMeasuredHeight = getScrollY();
            if (lastScrollY != scrollViewMeasuredHeight) {
                lastScrollY = scrollViewMeasuredHeight;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null){
                onScrollListener.onScroll(scrollViewMeasuredHeight);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                // Lifting the finger starts the polling loop that follows the fling.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private float xDistance, yDistance, xLast, yLast;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Absolute deltas accumulate from ACTION_DOWN. For example, moves of (10,3) then
                // (8,4) give 18 horizontal against 7 vertical, so the gesture is not intercepted.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance){
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
