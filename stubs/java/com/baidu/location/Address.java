package com.baidu.location;

/**
 * Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
 * 定位结果的地址信息；未请求地址或无法解析地址时各字段为 null。
 */
public class Address {
    public String address;
    public String province;
    public String city;
    public String district;

    Address() {
    }
}
