// Stand-in of the Baidu search SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in of the Baidu map search SDK (not the real SDK): lets the project's code run.
 * 地理编码与反地理编码交给 android.location.Geocoder（用 SDKInitializer.initialize 记下的 Context）；
 * 结果在主线程稍后发给监听。没有 Geocoder 或查不到时：地址转坐标回 RESULT_NOT_FOUND，
 * 坐标转地址回原坐标、空地址。
 */
public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) {
            return false;
        }
        String query = (option.city != null ? option.city : "") + option.address;
        final GeoCodeResult result = new GeoCodeResult();
        List<Address> list = Collections.emptyList();
        Geocoder geocoder = geocoder();
        if (geocoder != null) {
            try {
                // Android's Geocoder lookup runs on the calling thread and can block on the
                // network; the Baidu SDK's geocode returns at once and searches in the background,
                // while here only the listener call is delayed.
                list = geocoder.getFromLocationName(query, 1);
            } catch (IOException | IllegalArgumentException e) {
                list = Collections.emptyList();
            }
        }
        if (list != null && !list.isEmpty() && list.get(0).hasLatitude() && list.get(0).hasLongitude()) {
            result.location = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<Address> list = null;
        Geocoder geocoder = geocoder();
        if (geocoder != null) {
            try {
                list = geocoder.getFromLocation(option.location.latitude, option.location.longitude, 5);
            } catch (IOException | IllegalArgumentException e) {
                list = null;
            }
        }
        if (list != null && !list.isEmpty()) {
            Address a = list.get(0);
            result.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            result.addressDetail.province = a.getAdminArea();
            result.addressDetail.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            result.addressDetail.district = a.getSubLocality();
            // 附近的各个结果作为周边兴趣点
            for (Address nearby : list) {
                if (nearby.getMaxAddressLineIndex() >= 0) {
                    PoiInfo poi = new PoiInfo();
                    poi.address = nearby.getAddressLine(0);
                    result.poiList.add(poi);
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private Geocoder geocoder() {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        return new Geocoder(context);
    }
}
