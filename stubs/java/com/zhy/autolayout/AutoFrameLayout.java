// Stand-in for zhy autolayout's AutoFrameLayout (library not served by any registry): a plain
// FrameLayout. The real one scales its children's sizes to the screen; this one keeps the sizes
// the layout gives.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
