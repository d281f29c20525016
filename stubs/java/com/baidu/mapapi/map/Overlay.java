package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图上的覆盖物。
 */
public abstract class Overlay {
    final BaiduMap mMap;
    int zIndex;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public int getZIndex() {
        return zIndex;
    }
}
