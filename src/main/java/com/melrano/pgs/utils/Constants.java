/*
 * Holds app-wide constants: fixed user-facing messages, result and error codes, a request code and
 * the string keys used to pass or store values, so senders and receivers must use the same key.
 */
package com.melrano.pgs.utils;

/**
 * 定义使用的常数
 */

public class Constants {
    //*正常页码*//
    public final static String IDISPLAYLENGTH = "10";
    public static final int NETERRORCODE = -55;

    public static final String HTTP_NO_NET = "请检查网络连接!";
    public static final String HTTP_TIME_OUT = "网络请求超时";
    public static final String SERVERERROR = "服务连接出错...";
    /**
     * SERVERERRORCODE and SUCCESS are both 1, and FAILED and NET_ERROR_CODE are both 0, so a code
     * compared against these cannot tell the paired meanings apart by value alone.
     */
    public static final int SERVERERRORCODE = 1;
    public static final int FAILED = 0;
    public static final int SUCCESS = 1;
    public static final int NET_ERROR_CODE = 0;
    public static final String MAIN_SALESMAN_CACHE = "mainSalesmanCache";
    public static final String USER_KEY = "user_key";
    public static final String GOODOOS = "已下架";
    public static final String STORE_STATUS = "storeSatus";
    public static final String CATEGORY_ID = "categoryId";
    public static final String STORE_ID = "storeId";
    public static final String GOOD_SALEOUT = "已售罄";
    public static final String RMB = "¥";
    public static final int SHOW_TO_TOP_POSITION = 15;
    public static final String REFRESH_NUMBER = "REFRESH_NUMBER";
    public static final String LATITUDE = "latitude";
    public static final String ORDER_ID = "orderId";
    public static final String LONGITUDE = "longitude";
    /**
     * Unlike its neighbours this key is not final, so any code can reassign it and change the key
     * every later reader uses.
     */
    public static String LATLNG = "latLng";
    /**
     * 推送改变的参数名
     **/
    public static final String SMAN_ORDER_CANCLE = "sManOrderCancle";
    /**
     * 刷新购物车角标
     **/
    public static final String SMAN_SHOP_CAR_REFRESH = "sManShopCarRefresh";
    public static final String PAGE_FROM_WHERE = "pageFromWhere";
    public static final String STORE_ADDRESS = "store_address";
    public static final String STORE_NAME = "store_name";
    public static final String ORDER_VERSION = "version";
    public static final int SCAN_REQUEST_CODE = 1;
    public static final String SHOULD_REFRESH = "shouldRefresh";
    public static final String CHANNEL_SKU_ID = "channelSkuId";


}
