// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 */
public class UgcUtils {

    /** 按下时背景为 pressedColor，其余时候保持原背景 */
    public static void setPressedBackground(View view, int pressedColor) {
        if (view == null) {
            return;
        }
        Drawable normal = view.getBackground() != null ? view.getBackground() : new ColorDrawable(Color.TRANSPARENT);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[]{}, normal);
        view.setBackground(background);
    }
}
