/*
 * Hosts the navigation SDK's guidance screen. onCreate asks the shared route guide manager for its
 * view and shows it, the listener closes the activity when guidance ends, and onDestroy hands
 * teardown back to the same manager.
 */
package cn.com.peldevel.baidulbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;

/**
 * 内容摘要：导航界面.
 * 算路成功后打开，显示导航 SDK 给出的导航视图；用户结束导航时关闭.
 */
public class DemoGuideActivity extends Activity {
    private IBNRouteGuideManager mRouteGuideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        View view = mRouteGuideManager.onCreate(this, new IBNRouteGuideManager.OnNavigationListener() {
            @Override
            public void onNaviGuideEnd() {
                //退出导航
                finish();
            }
        });
        // When the SDK returns no view, setContentView is skipped and the activity shows an empty
        // window.
        if (view != null) {
            setContentView(view);
        }
    }

    @Override
    protected void onDestroy() {
        mRouteGuideManager.onDestroy();
        super.onDestroy();
    }
}
