package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 覆盖物选项，BaiduMap.addOverlay 据此生成覆盖物。
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
