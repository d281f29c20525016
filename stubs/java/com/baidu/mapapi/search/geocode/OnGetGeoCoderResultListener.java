package com.baidu.mapapi.search.geocode;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
