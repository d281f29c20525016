package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 一次地图状态变更。
 */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
