package com.melrano.pgs.widget.flow;

/**
 * FlowLayout 行数变化时回调：lineNumber 为当前行数，lineHeight 为一行的高度(含上下外边距)
 */
public interface LineListener {
    void onLinListener(int lineNumber, int lineHeight);
}
