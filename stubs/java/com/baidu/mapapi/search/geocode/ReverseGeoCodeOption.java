// Stand-in of the Baidu search SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 反地理编码（坐标转地址）参数。
 */
public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
