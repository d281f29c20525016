package com.baidu.location;

/**
 * Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
 * 一次定位结果，由 LocationClient 根据 Android LocationManager 的定位数据生成。
 */
public class BDLocation {
    /** GPS定位结果 */
    public static final int TypeGpsLocation = 61;
    /** 无法获取有效定位依据（无可用定位源或没有定位权限） */
    public static final int TypeCriteriaException = 62;
    /** 网络定位结果 */
    public static final int TypeNetWorkLocation = 161;
    /** 服务端定位失败 */
    public static final int TypeServerError = 167;

    // 定位失败时经纬度为 Double.MIN_VALUE，与真实 SDK 一致
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    int locType;
    String locationDescribe;
    final Address address = new Address();

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    /** 从不为 null；未解析出地址时各字段为 null */
    public Address getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
