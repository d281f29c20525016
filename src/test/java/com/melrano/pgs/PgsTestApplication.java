package com.melrano.pgs;

import android.support.v4.content.FileProvider;

import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.DBUtil;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.melrano.pgs.utils.ToolUtils;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import cn.com.peldevel.baidulbs.LocationService;

/**
 * The app's own Application for every test (robolectric.properties), clearing the process-wide statics that one
 * test would otherwise leave to the next: all tests share one JVM, while a real process starts clean.
 */
public class PgsTestApplication extends MainApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        // ButterKnife re-enables clicks by a runnable posted to the main looper, which a test may end before running
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ProgressDialogUtil.class, "progressDialog", null);
        ReflectionHelpers.setStaticField(ToolUtils.class, "lastTime", 0L);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // the local database and the location client belong to the test's own application
        ReflectionHelpers.setStaticField(DBUtil.class, "daoSession", null);
        ReflectionHelpers.setStaticField(LocationService.class, "sLocationService", null);
        MainApplication.shopId = "0";
        MainApplication.shopName = "";
        MainApplication.isShopNeedRefresh = false;
        MainApplication.isNeedRefreshShopCar = false;
        MainApplication.isNewShop = false;
        MainApplication.selectedGoodsList = null;
        MainApplication.historyActivitys.clear();
        MainApplication.shoppingCarActivitys.clear();
        MainApplication.commodityCombinationActivitys.clear();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
