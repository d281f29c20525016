/*
 * Initializes app-wide services when the process starts and holds static state shared by the
 * screens. onCreate stores the instance and the application context, then starts the Baidu map
 * SDK, Stetho and Bugly crash reporting. historyActivitys is the list that BaseActivity adds to in
 * onCreate and removes from in onDestroy, and finishActivity uses it to close each recorded
 * activity.
 */
package com.melrano.pgs.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.com.peldevel.baidulbs.LocationService;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

    public static Context mContext;
    private static MainApplication instance;

    public static final List<Activity> historyActivitys = new ArrayList<Activity>();
    public static final List<Activity> shoppingCarActivitys = new ArrayList<Activity>();
    public static final List<Activity> commodityCombinationActivitys = new ArrayList<Activity>();

    public static String shopId = "0";
    public static String shopName = "";
    public static boolean isShopNeedRefresh = false;
    public static boolean isNeedRefreshShopCar = false;
    public static boolean isNewShop = false;

    public LocationService locationService;
    public Vibrator mVibrator;
    public static List<BaseGoodsBean> selectedGoodsList;//选中的商品

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned here rather than in a constructor, so getInstance returns null
        // until onCreate has run.
        MainApplication.instance = this;
        mContext = getApplicationContext();
        SDKInitializer.initialize(mContext);
        Stetho.initializeWithDefaults(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time the SDKs start.
        MultiDex.install(base);
    }

    /**
     * 获取当前MainApplication实例
     */
    public static MainApplication getInstance() {
        return MainApplication.instance;
    }

    /***
     * 退出整个app
     */
    public void finishActivity() {
        for (Activity activity : historyActivitys) {
            if (null != activity)
                activity.finish();
        }
        // The process is killed right after finish is called on each recorded activity, so the app
        // exits even if some activities were never added to the list.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
