// Stand-in for zhy autolayout's AutoLayoutActivity (library not served by any registry): an
// AppCompatActivity whose layouts inflate LinearLayout, RelativeLayout and FrameLayout as the
// Auto* layouts, which the screens and bindings cast their views to.
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (LAYOUT_FRAMELAYOUT.equals(name)) {
            return new AutoFrameLayout(context, attrs);
        }
        if (LAYOUT_LINEARLAYOUT.equals(name)) {
            return new AutoLinearLayout(context, attrs);
        }
        if (LAYOUT_RELATIVELAYOUT.equals(name)) {
            return new AutoRelativeLayout(context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }
}
