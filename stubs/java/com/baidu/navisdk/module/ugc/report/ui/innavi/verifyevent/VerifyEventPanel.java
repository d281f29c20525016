// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent;

import android.app.Activity;
import android.view.View;

import com.baidu.navisdk.module.ugc.report.ui.innavi.main.ReportCallbackHost;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 事件核实面板；替身没有这个面板，createView 返回 null（调用方据此不替换界面）。
 */
public class VerifyEventPanel {

    public VerifyEventPanel(ReportCallbackHost.ReportCallback callback, VerifyEventData data) {
    }

    public void setOrientation(int orientation) {
    }

    public View createView(Activity activity) {
        return null;
    }

    public void release() {
    }
}
