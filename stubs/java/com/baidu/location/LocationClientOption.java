package com.baidu.location;

/**
 * Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
 * 定位参数，LocationClient 按这些参数选择定位源、定位间隔以及是否解析地址。
 */
public class LocationClientOption {

    public enum LocationMode {
        /** 高精度：GPS 可用时用 GPS，否则用网络定位 */
        Hight_Accuracy,
        /** 低功耗：只用网络定位 */
        Battery_Saving,
        /** 仅设备：只用 GPS */
        Device_Sensors
    }

    boolean openGps;
    String coorType = "gcj02";
    // 小于 1000 表示只定位一次
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    /**
     * LocationClient never reads this field or the three after it, so they change nothing here. In
     * the Baidu SDK they shape the result and how the location service behaves.
     */
    boolean isNeedLocationPoiList;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean locationNotify;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 坐标按设备给出的数值返回，不做坐标系换算 */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
