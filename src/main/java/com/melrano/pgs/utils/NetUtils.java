/*
 * Reads the carrier name and the current network type from the telephony and connectivity
 * services, returning fixed fallbacks instead of null.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络信息：运营商与当前网络类型（登录时上报）
 */
public class NetUtils {

    /**
     * 运营商名称，如“中国移动”；取不到时为 ""
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service or null name gives ""; an empty name passes through unchanged.
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }

    /**
     * 当前网络：WIFI，移动网络为其制式（如 LTE），无网络为 NONE
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // A network that is still connecting also reports NONE.
            return "NONE";
        }
        // Mobile links report their subtype, such as LTE or HSPA; other types, such as WIFI,
        // return the type name.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }
}
