// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.framework;

import android.content.Context;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航 SDK 的全局 Context，由导航初始化（IBaiduNaviManager.init）记下；初始化之前为 null。
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Context mContext;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }
}
