// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 上报子面板；替身没有子面板，createView 返回 null（调用方据此不替换界面）。
 */
public class SubPanelView {

    public SubPanelView(ReportCallbackHost.ReportCallback callback) {
    }

    public View createView(Activity activity, int id) {
        return null;
    }

    public void updateSelection(int id) {
    }

    public void release() {
    }
}
