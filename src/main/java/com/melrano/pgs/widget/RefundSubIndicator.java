/*
 * Shows a row of equal-width text tabs built by setTitles, with one selected tab drawn with a
 * filled blue background and white text. Clicking another tab restyles the row through select and
 * then notifies the listener. setTitles resets the selection to the first tab without a callback.
 */
package com.melrano.pgs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 店退记录的子标签栏(新单/在途/历史)：平分宽度的文字标签，选中的标签高亮，点击其他标签时回调 onTabSelected。
 */
public class RefundSubIndicator extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FFFFFF");
    private static final int BG_SELECTED = Color.parseColor("#5199F8");
    private onTabSelectedListener mListener;
    /**
     * Index of the highlighted child; select keeps it in step with the children.
     */
    private int mSelected = 0;

    public RefundSubIndicator(Context context) {
        this(context, null);
    }

    public RefundSubIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public interface onTabSelectedListener {
        void onTabSelected(int position);
    }

    public void setOnTabSelectedListener(onTabSelectedListener listener) {
        mListener = listener;
    }

    public void setTitles(String[] titles) {
        // Rebuilding replaces all tabs, so the earlier selection and click handlers are dropped.
        removeAllViews();
        mSelected = 0;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The same 6dp value serves as vertical padding and as the margin on all sides.
            tv.setPadding(0, padding, 0, padding);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the current tab is ignored, so the listener fires only when the
                    // selection changes.
                    if (position == mSelected) {
                        return;
                    }
                    select(position);
                    if (mListener != null) {
                        mListener.onTabSelected(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row width equally among the tabs.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(padding, padding, padding, padding);
            addView(tv, lp);
        }
        // Called directly rather than through a click, so the listener is not told about this
        // initial selection; with an empty array it styles nothing.
        select(0);
    }

    /**
     * Restyles every child, assuming each is a TextView, and gives each a new background drawable.
     * Unselected tabs get a transparent fill with a light grey 1px border.
     */
    private void select(int position) {
        mSelected = position;
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == position;
            tv.setSelected(selected);
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(radius);
            bg.setColor(selected ? BG_SELECTED : Color.TRANSPARENT);
            bg.setStroke(1, selected ? BG_SELECTED : Color.parseColor("#DDDDDD"));
            tv.setBackground(bg);
        }
    }
}
