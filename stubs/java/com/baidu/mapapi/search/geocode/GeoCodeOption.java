package com.baidu.mapapi.search.geocode;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 地理编码（地址转坐标）参数。
 */
public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
