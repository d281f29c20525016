// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航（诱导）界面：onCreate 返回显示最近一次算路结果的 View。
 */
public interface IBNRouteGuideManager {

    interface OnNavigationListener {
        /** 用户结束导航 */
        void onNaviGuideEnd();
    }

    View onCreate(Activity activity, OnNavigationListener listener);

    void onDestroy();
}
