// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.AppContext;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 导航 SDK 的资源入口：这里就是应用自己的资源。
 */
public class JarUtils {

    /** 把布局加载到 root 中，返回 root */
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    /** 导航初始化之前（AppContext 为空）返回系统资源 */
    public static Resources getResources() {
        Context context = AppContext.getInstance().getContext();
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
