package com.baidu.mapapi.search.core;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 周边兴趣点。
 */
public class PoiInfo {
    public String address;
}
