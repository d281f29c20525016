// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 没有原生库要加载；只记下应用的 Context，供地理编码（GeoCoder）使用。
 */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** initialize 之前为 null */
    public static Context getContext() {
        return sContext;
    }
}
