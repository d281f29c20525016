/*
 * Lays out children from left to right with no extra gap, counting each child's margins, and
 * starts a new line when the next child would pass the inner width. onMeasure counts the lines and
 * records the first line's height and the total content height with padding. It tells the
 * LineListener when the line count differs from the previous measure. onLayout repeats the same
 * wrap rule to place the children, and the layout-param overrides give every child the margin
 * params that both passes cast to.
 */
package com.melrano.pgs.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。
 * 行数变化时通知 LineListener。
 */
public class FlowLayout extends ViewGroup {
    /**
     * Line count and first-line height from the last measure that changed the count. mLineCount
     * starts at 0, so an empty layout never triggers the listener.
     */
    private int mLineCount;
    private int mLineHeight;
    /**
     * Total height of all lines plus top and bottom padding, set in every measure pass.
     */
    private int mContentHeight;
    private LineListener mLineListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChangeListener(LineListener lineListener) {
        mLineListener = lineListener;
    }

    /**
     * 所有行的总高度(含内边距)
     */
    public int getHeightLine() {
        // Valid only after a measure pass; it is 0 before the first one.
        return mContentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lines = 0;
        int firstLineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measures each child with its margins taken into account, against the full parent
            // spec with no space already used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
                if (lines > 0) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    if (lines == 1) {
                        firstLineHeight = lineHeight;
                    }
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is closed here because the loop leaves it open; with a single line, this
        // is where firstLineHeight is set.
        if (lines > 0) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
            if (lines == 1) {
                firstLineHeight = lineHeight;
            }
        }
        mContentHeight = height + getPaddingTop() + getPaddingBottom();
        // Width is exact if required; otherwise it is the widest line plus padding, capped by the
        // given limit. Height is exact if required, capped under AT_MOST, or the full content
        // height.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : Math.min(width + getPaddingLeft() + getPaddingRight(),
                        modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : sizeWidth),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : modeHeight == MeasureSpec.AT_MOST
                        ? Math.min(mContentHeight, sizeHeight) : mContentHeight);

        // Called from within measuring, and only when the line count changes, not when line
        // heights change.
        if (lines != mLineCount) {
            mLineCount = lines;
            mLineHeight = firstLineHeight;
            if (mLineListener != null) {
                mLineListener.onLinListener(mLineCount, mLineHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps by the same rule as onMeasure, using the width now assigned to this view.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and the slot width includes them.
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // ViewGroup converts params that fail this check through
        // generateLayoutParams(LayoutParams), so each child ends up with the MarginLayoutParams
        // that the casts in both passes require.
        return p instanceof MarginLayoutParams;
    }
}
