// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.adapter;

import android.app.Activity;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航引擎的初始化。
 */
public interface IBaiduNaviManager {

    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    boolean isInited();

    void init(Activity activity, String sdcardPath, String appFolderName, INaviInitListener listener);
}
