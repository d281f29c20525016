/*
 * A FrameLayout that keeps a checked flag and adds android's checked state to its drawable state
 * while the flag is set. It also passes the flag on to its first child when that child is
 * Checkable.
 */
package com.melrano.pgs.widget.flow;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * TagFlowLayout 中包裹每个标签的可选中容器，选中状态通过 duplicateParentState 传给标签 View。
 */
public class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array without growing
        // it.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Unchanged values return early, so repeated calls do not refresh drawables or touch the
        // child again.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            refreshDrawableState();
            View tagView = getTagView();
            if (tagView instanceof Checkable) {
                ((Checkable) tagView).setChecked(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
