// Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.framework.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 没有导航引擎与算路服务：初始化只检查数据目录；算路检查起终点后报告成功并记下路线；
 * 导航界面是一个显示目的地与直线距离、带“退出导航”按钮的普通 View。回调都在主线程稍后发出。
 */
public class BaiduNaviManagerFactory {
    private static final NaviEngine ENGINE = new NaviEngine();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return ENGINE;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ENGINE;
    }

    public static IBNTTSManager getTTSManager() {
        return ENGINE;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ENGINE;
    }

    private static class NaviEngine implements IBaiduNaviManager, IBNRoutePlanManager, IBNTTSManager, IBNRouteGuideManager {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean mInited;
        // 最近一次算路成功的起点和终点
        private List<BNRoutePlanNode> mRoute;

        @Override
        public boolean isInited() {
            return mInited;
        }

        @Override
        public void init(Activity activity, String sdcardPath, String appFolderName, final INaviInitListener listener) {
            AppContext.getInstance().init(activity);
            if (listener != null) {
                listener.initStart();
            }
            final boolean ok = sdcardPath != null && appFolderName != null
                    && new File(sdcardPath, appFolderName).isDirectory();
            // Authorization is never checked: onAuthResult always gets status 0 and an empty
            // message, and success depends only on the data folder existing. The SDK instead
            // authorizes the app and loads its engine.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mInited = ok;
                    if (listener == null) {
                        return;
                    }
                    listener.onAuthResult(0, "");
                    if (ok) {
                        listener.initSuccess();
                    } else {
                        // 数据目录不可用
                        listener.initFailed(1);
                    }
                }
            });
        }

        @Override
        public void initTTS(Context context, String sdcardPath, String appFolderName, String appId) {
            // 替身没有语音播报
        }

        @Override
        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, final Handler handler) {
            if (handler == null) {
                return false;
            }
            boolean valid = mInited && nodes != null && nodes.size() >= 2;
            if (valid) {
                for (BNRoutePlanNode node : nodes) {
                    if (node == null || Math.abs(node.getLatitude()) > 90 || Math.abs(node.getLongitude()) > 180
                            || (node.getLatitude() == 0 && node.getLongitude() == 0)) {
                        valid = false;
                        break;
                    }
                }
            }
            // No route is computed. After the checks, START and then SUCCESS and TO_NAVI (or
            // FAILED) are all queued before this returns, and only the node list is kept, whereas
            // the SDK plans the route in its engine.
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
            if (!valid) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
                return false;
            }
            mRoute = new ArrayList<>(nodes);
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_TO_NAVI);
            return true;
        }

        @Override
        public View onCreate(Activity activity, final OnNavigationListener listener) {
            // Instead of the SDK's map guidance, this is a plain panel showing the straight-line
            // distance. For example, 2345 m shows as 2.3公里 and 800.4 m as 800米.
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setBackgroundColor(Color.rgb(0x2B, 0x31, 0x3A));
            int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);

            TextView title = text(activity, "正在导航", 22);
            layout.addView(title);
            if (mRoute == null) {
                layout.addView(text(activity, "没有可用的路线", 16));
            } else {
                BNRoutePlanNode start = mRoute.get(0);
                BNRoutePlanNode end = mRoute.get(mRoute.size() - 1);
                String name = end.getName() != null ? end.getName() : end.getLatitude() + ", " + end.getLongitude();
                layout.addView(text(activity, "目的地：" + name, 18));
                if (end.getDescription() != null) {
                    layout.addView(text(activity, end.getDescription(), 14));
                }
                float[] distance = new float[1];
                android.location.Location.distanceBetween(start.getLatitude(), start.getLongitude(),
                        end.getLatitude(), end.getLongitude(), distance);
                String distanceText = distance[0] >= 1000
                        ? String.format("%.1f公里", distance[0] / 1000) : Math.round(distance[0]) + "米";
                layout.addView(text(activity, "直线距离约" + distanceText, 16));
            }
            Button exit = new Button(activity);
            exit.setText("退出导航");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNaviGuideEnd();
                    }
                }
            });
            layout.addView(exit);
            return layout;
        }

        @Override
        public void onDestroy() {
            mRoute = null;
        }

        private static TextView text(Context context, String text, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(sizeSp);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
