/*
 * Turns each adapter item into a tag view wrapped in a checkable TagView and adds the wrappers as
 * children in adapter order. All of them are rebuilt from scratch whenever the adapter reports a
 * change. On each build the checked state comes only from the adapter's preset positions, so a
 * rebuild drops toggles made by clicks. A click toggles the wrapper first and then calls the tag
 * click listener, whose return value is not used.
 */
package com.melrano.pgs.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局：每个标签包在一个 TagView 里，getChildAt(i) 得到第 i 个 TagView。
 * 点击标签时先切换该 TagView 的选中状态，再回调 OnTagClickListener.onTagClick。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Expects a non-null adapter; it replaces any earlier listener on that adapter with this
     * layout and builds the children at once.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // Lets the tag's drawable follow the wrapper's pressed and checked state.
            tagView.setDuplicateParentStateEnabled(true);
            // 标签的布局参数(含外边距)交给外层 TagView
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp != null) {
                // Copies the tag's layout params, margins included, onto the wrapper so the
                // spacing set on the tag now applies around the wrapper.
                tagViewContainer.setLayoutParams(lp instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp));
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            tagViewContainer.setChecked(adapter.getPreCheckedList().contains(i));
            // Clicks must reach the wrapper's listener, so the inner view does not take them.
            tagView.setClickable(false);
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagViewContainer.toggle();
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
