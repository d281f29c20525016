// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 算路。进度经 handler 发出：1000 开始，1002 成功，1003 失败，8000 可以进入导航。
 */
public interface IBNRoutePlanManager {
    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    int MSG_NAVI_ROUTE_PLAN_TO_NAVI = 8000;

    boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler);
}
