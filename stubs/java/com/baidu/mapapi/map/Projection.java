// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 屏幕坐标与经纬度的换算：地图中心 target 位于屏幕点 targetScreen，
 * 缩放级别 zoom 时每像素 2^(18-zoom) 米（小范围内按平面近似）。
 */
public final class Projection {
    private static final double METERS_PER_DEGREE = 111320d;
    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = mMap.getMapStatus();
        double metersPerPixel = metersPerPixel(status.zoom);
        double latitude = status.target.latitude - (point.y - status.targetScreen.y) * metersPerPixel / METERS_PER_DEGREE;
        double longitude = status.target.longitude + (point.x - status.targetScreen.x) * metersPerPixel
                / (METERS_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = mMap.getMapStatus();
        double metersPerPixel = metersPerPixel(status.zoom);
        int x = status.targetScreen.x + (int) Math.round((latLng.longitude - status.target.longitude)
                * METERS_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)) / metersPerPixel);
        int y = status.targetScreen.y - (int) Math.round((latLng.latitude - status.target.latitude)
                * METERS_PER_DEGREE / metersPerPixel);
        return new Point(x, y);
    }

    static double metersPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }
}
