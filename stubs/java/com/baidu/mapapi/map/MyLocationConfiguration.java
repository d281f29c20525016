package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 定位图层设置：显示模式、是否显示方向、自定义图标（null 时画默认圆点）。
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
