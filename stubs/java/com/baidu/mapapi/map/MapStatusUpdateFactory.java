package com.baidu.mapapi.map;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 */
public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
