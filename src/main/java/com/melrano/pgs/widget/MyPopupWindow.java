/*
 * A PopupWindow whose `showAsDropDown` first resizes its height on API 24 and later, so it spans
 * from the anchor's visible bottom edge to the bottom of the display.
 */
package com.melrano.pgs.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 全屏高度的下拉 PopupWindow：Android 7.0 起 MATCH_PARENT 高度的 showAsDropDown 会盖住整个屏幕，
 * 这里把高度改为从锚点底部到屏幕底部。
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a 1920px-tall display with the anchor's visible bottom at 400px gives a
            // 1520px popup. The height stays set for later shows.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
