/*
 * Shows toasts from any thread through the application context. One static Toast is kept so that a
 * new message replaces the previous one instead of queueing.
 */
package com.melrano.pgs.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrano.pgs.app.MainApplication;

/**
 * 全局Toast，复用同一个Toast避免连续弹出排队；非主线程调用时转到主线程显示
 */
public class ToastUtils {
    /**
     * Touched only on the main thread, because off-thread calls are reposted there first.
     */
    private static Toast toast;

    /**
     * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void showToast(final String msg, final int duration) {
        // Empty text, or no application context yet, drops the call silently.
        if (TextUtils.isEmpty(msg) || MainApplication.mContext == null) {
            return;
        }
        // Off the main thread the call reposts itself to the main looper and returns, and the
        // repost then takes the main-thread path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MainApplication.mContext, msg, duration);
        toast.show();
    }
}
