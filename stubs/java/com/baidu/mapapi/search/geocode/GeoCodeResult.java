// Stand-in of the Baidu search SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 地理编码结果。
 */
public class GeoCodeResult extends SearchResult {
    LatLng location;

    GeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }
}
