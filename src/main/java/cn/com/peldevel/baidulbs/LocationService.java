/*
 * Wraps the Baidu location SDK behind a process-wide singleton that holds one LocationClient.
 * Callers fetch the singleton and call getLocationClient with a context to create the client. They
 * then register listeners and start or stop it through the pass-through methods. The option
 * builder only returns a LocationClientOption; applying it to the client is left to the caller.
 */
package cn.com.peldevel.baidulbs;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 内容摘要：定位服务.
 * 全应用共用一个 LocationClient；每次 start() 定位一次，结果回调给已注册的监听.
 */
public class LocationService {
    private static LocationService sLocationService;
    private LocationClient mClient;

    private LocationService() {
    }

    /**
     * The method is synchronized so that two threads calling it together cannot create two
     * instances.
     */
    public static synchronized LocationService getLocationService() {
        if (sLocationService == null) {
            sLocationService = new LocationService();
        }
        return sLocationService;
    }

    /**
     * 第一次调用时用 context 所属的应用创建 LocationClient，之后总是得到同一个.
     * registerListener、unRegisterListener、start、stop 都作用在它上面，须先调用本方法.
     */
    public synchronized LocationClient getLocationClient(Context context) {
        if (mClient == null) {
            // The application context is stored rather than the caller's, so the client never
            // holds on to an activity that has finished.
            mClient = new LocationClient(context.getApplicationContext());
        }
        return mClient;
    }

    /**
     * 默认定位配置：bd09ll 坐标、高精度模式、打开GPS、只定位一次（scanSpan 0）.
     *
     * @param isNeedAddress          是否需要地址信息
     * @param isNeedLocationDescribe 是否需要位置描述
     * @param isNeedLocationPoi      是否需要周边POI
     */
    public LocationClientOption getDefaultLocationClientOption(boolean isNeedAddress, boolean isNeedLocationDescribe, boolean isNeedLocationPoi) {
        // The bean supplies the fixed mode, coordinate type, GPS, process and cache flags; only
        // the three "need" flags come from the arguments.
        LocationOptionBean bean = new LocationOptionBean();
        bean.setNeedAddress(isNeedAddress);
        bean.setNeedLocationDescribe(isNeedLocationDescribe);
        bean.setNeedLocationPoi(isNeedLocationPoi);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(bean.getLocationMode());
        option.setCoorType(bean.getCoorType());
        option.setOpenGps(bean.isOpenGps());
        option.setScanSpan(0);
        option.setIsNeedAddress(bean.isNeedAddress());
        option.setIsNeedLocationDescribe(bean.isNeedLocationDescribe());
        option.setIsNeedLocationPoiList(bean.isNeedLocationPoi());
        option.setIgnoreKillProcess(bean.isIgnoreKillProcess());
        option.SetIgnoreCacheException(bean.isIgnoreCacheException());
        option.setLocationNotify(bean.isLocationNotify());
        return option;
    }

    public void registerListener(BDLocationListener listener) {
        // mClient stays null until getLocationClient has run, so this method and the other
        // pass-throughs throw NullPointerException if called earlier.
        mClient.registerLocationListener(listener);
    }

    public void unRegisterListener(BDLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}
