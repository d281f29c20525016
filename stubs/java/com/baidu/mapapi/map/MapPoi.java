package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图上的兴趣点；替身地图不画兴趣点，所以不会产生它的实例。
 */
public final class MapPoi {
    private MapPoi() {
    }
}
