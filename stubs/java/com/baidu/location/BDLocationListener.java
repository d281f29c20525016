package com.baidu.location;

/**
 * Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
 * 定位结果回调，在主线程收到 BDLocation。
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
