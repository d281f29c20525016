/*
 * Holds one map point as two public, mutable double fields, latitude and longitude.
 */
package com.melrano.pgs.model.map;

public class LngLat {
    public double latitude; //纬度
    public double longitude; //经度
}
