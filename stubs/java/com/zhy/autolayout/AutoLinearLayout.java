// Stand-in for zhy autolayout's AutoLinearLayout (library not served by any registry): a plain
// LinearLayout. The real one scales its children's sizes to the screen; this one keeps the sizes
// the layout gives.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
