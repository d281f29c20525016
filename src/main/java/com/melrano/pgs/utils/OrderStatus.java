/*
 * Order state codes as strings "0" to "4": cancelled, new, stocking, on the road, history.
 */
package com.melrano.pgs.utils;

/**
 * 订单的状态常量
 */
public class OrderStatus {
    public static final String CANCEL = "0";
    public static final String NEW = "1";
    public static final String STOCKING = "2";
    public static final String ON_ROAD = "3";
    public static final String HISTORY = "4";
}
