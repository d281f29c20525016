/*
 * Switches the status bar between white with dark icons and the default icon colour. It acts only
 * on API 23 and above, and does nothing for a null activity.
 */
package com.melrano.pgs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 浅色状态栏：白底深色图标（Android 6.0 起支持）
 */
public class LightStatusBarUtils {

    /**
     * @param dark true 为状态栏白底深色图标，false 恢复默认
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starts from the current flags so that unrelated system UI bits survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            // The status bar colour only takes effect when the window draws system bar backgrounds
            // and the bar is not translucent, so both flags are adjusted before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Turning light mode off clears only the icon flag; the white colour and the window
            // flags set earlier stay.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
