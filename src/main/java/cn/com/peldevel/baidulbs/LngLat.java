/*
 * Holds a longitude and latitude as two public double fields, with no behavior.
 */
package cn.com.peldevel.baidulbs;

public class LngLat {
    /**
     * 直接创建了两个字段用于获取百度地图返回的经度,纬度.不需要用户在进行其他字段的获取.
     */
    public double longitude;
    public double latitude;
}
