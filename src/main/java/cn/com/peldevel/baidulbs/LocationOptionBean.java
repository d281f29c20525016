/*
 * Holds location option settings as a plain bean with defaults: GPS on, bd09ll coordinates,
 * Hight_Accuracy mode, and every other flag false. Each setter stores its value as given with no
 * checks, and each getter returns the stored value. The class only holds values and applies none
 * of them to a LocationClientOption itself.
 */
package cn.com.peldevel.baidulbs;

import com.baidu.location.LocationClientOption;

/**
 * 内容摘要：这个类的作用是对定位配置的一些公用变量打包处理.
 */
public class LocationOptionBean {
    /*是否打开GPS*/
    private boolean openGps = true;
    /*WGS84 国际标准 GCJ02:国测局”坐标,在国内，必须要设置为GCJ02/BD09dd/BD09 这三种时，才能使用百度定位sdk定位*/
    private static final String COOR_TYPE_GCJ02 = "gcj02";
    /**
     * Only bd09ll is used, as the default below; these constants are private, so setCoorType takes
     * raw strings from outside.
     */
    private static final String COOR_TYPE_BD09 = "bd09";
    /*百度经纬度坐标系 */
    private static final String COOR_TYPE_BD09ll = "bd09ll";
    /*定位种类*/
    private String coorType = COOR_TYPE_BD09ll;//初始化默认如下
    /**
     * Mode returned by getLocationMode until setLocationMode is called.
     */
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    //是否忽略缓存异常
    private boolean isIgnoreCacheException;
    //是否忽略进程被杀
    private boolean isIgnoreKillProcess;
    //是否感知定位信息
    private boolean isLocationNotify;
    /**
     * These three flags and the three above start false, because Java sets uninitialized boolean
     * fields to false.
     */
    private boolean isNeedLocationPoi;//可选，设置是否需要POI结果
    private boolean isNeedLocationDescribe;// 可选，设置是否需要地址描述
    private boolean isNeedAddress;           //可选，设置是否需要地址信息，默认不需要

    public String getCoorType() {
        return coorType;
    }

    /**
     * @param coorType 国内使用
     */
    public void setCoorType(String coorType) {
        // Accepts any string, including null, without checking it against the constants above.
        this.coorType = coorType;
    }

    public boolean isIgnoreCacheException() {
        return isIgnoreCacheException;
    }

    /**
     * 可选,是否忽略缓存异常
     */
    public void setIgnoreCacheException(boolean ignoreCacheException) {
        this.isIgnoreCacheException = ignoreCacheException;
    }

    public boolean isIgnoreKillProcess() {
        return isIgnoreKillProcess;
    }

    /**
     * 可选,设置SDK进程不被KILL
     * 当设置为true时,LocationClient的实例一经调用,SDK进程将在Android系统中独立存在,产生一定的耗电量
     */
    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.isIgnoreKillProcess = ignoreKillProcess;
    }

    public boolean isLocationNotify() {
        return isLocationNotify;
    }

    /**
     * 是否感知定位信息
     */
    public void setLocationNotify(boolean locationNotify) {
        this.isLocationNotify = locationNotify;
    }

    public boolean isNeedAddress() {
        return this.isNeedAddress;
    }

    /**
     * 可选，设置是否需要地址信息，默认不需要
     *
     * @param isNeedAddress 返回结果是否包含地址信息
     */
    public void setNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedLocationDescribe() {
        return isNeedLocationDescribe;
    }

    /**
     * 可选，设置是否需要地址描述
     */
    public void setNeedLocationDescribe(boolean needLocationDescribe) {
        this.isNeedLocationDescribe = needLocationDescribe;
    }

    public boolean isNeedLocationPoi() {
        return isNeedLocationPoi;
    }

    /**
     * 可选，设置是否需要POI结果
     */
    public void setNeedLocationPoi(boolean locationPoi) {
        this.isNeedLocationPoi = locationPoi;
    }

    public LocationClientOption.LocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * 设置定位模式
     * Battery_Saving 低功耗模式
     * Device_Sensors 仅设备(Gps)模式
     */
    public void setLocationMode(LocationClientOption.LocationMode locationMode) {
        // Null is stored as is; once overwritten, the Hight_Accuracy default is gone.
        this.locationMode = locationMode;
    }

    public boolean isOpenGps() {
        return openGps;
    }
    /**
     * 可选，是否打开GPS，默认打开
     */
    public void setOpenGps(boolean openGps) {
        // Passing false overrides the true default set at the declaration.
        this.openGps = openGps;
    }
}
