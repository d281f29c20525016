package com.baidu.mapapi.model;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 经纬度坐标。
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
