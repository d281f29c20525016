// Stand-in for zhy autolayout's AutoRelativeLayout (library not served by any registry): a plain
// RelativeLayout. The real one scales its children's sizes to the screen; this one keeps the sizes
// the layout gives.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
