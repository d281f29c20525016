// Stand-in for zhy autolayout's AutoUtils (library not served by any registry). The real one
// rescales a view's pixel sizes from the design screen to the device; this stand-in keeps the
// sizes as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    private AutoUtils() {
    }

    /** Leaves the view's sizes as they are. */
    public static void autoSize(View view) {
    }
}
