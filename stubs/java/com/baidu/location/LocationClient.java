// Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Baidu location SDK (not the real SDK): lets the project's code run.
 * 定位数据取自 Android 的 LocationManager（GPS，或其余可用的定位源）：start() 时先给出最近一次已知位置，
 * 再按定位间隔在主线程接收新位置；地址由 android.location.Geocoder 解析（解析不到则为空）。
 * 结果在主线程发给已注册的监听。坐标按设备给出的数值返回，不做坐标系换算。
 */
public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    // 是否已向 LocationManager 注册位置更新
    private boolean mUpdating;

    private final android.location.LocationListener mDeviceListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location fix) {
            // 只定位一次时，收到位置后不再接收更新，直到下一次 start()
            if (mOption.scanSpan < 1000) {
                stopUpdates();
            }
            deliver(fix);
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    /**
     * 开始定位；已经开始时再调用则重新取一次位置。
     */
    public void start() {
        mStarted = true;
        locate();
    }

    public void stop() {
        mStarted = false;
        stopUpdates();
    }

    public boolean isStarted() {
        return mStarted;
    }

    private void locate() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (lm != null) {
            if (mOption.openGps && mOption.locationMode != LocationClientOption.LocationMode.Battery_Saving
                    && isEnabled(lm, LocationManager.GPS_PROVIDER)) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (mOption.locationMode != LocationClientOption.LocationMode.Device_Sensors
                    && isEnabled(lm, LocationManager.NETWORK_PROVIDER)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (providers.isEmpty()) {
            // 没有可用的定位源
            deliver(null);
            return;
        }
        try {
            android.location.Location last = null;
            for (String provider : providers) {
                android.location.Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
            if (last != null) {
                deliver(last);
                if (mOption.scanSpan < 1000) {
                    return;
                }
            }
            if (!mUpdating) {
                mUpdating = true;
                long interval = mOption.scanSpan < 1000 ? 0 : mOption.scanSpan;
                for (String provider : providers) {
                    lm.requestLocationUpdates(provider, interval, 0, mDeviceListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限
            stopUpdates();
            deliver(null);
        }
    }

    private boolean isEnabled(LocationManager lm, String provider) {
        try {
            return lm.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void stopUpdates() {
        if (!mUpdating) {
            return;
        }
        mUpdating = false;
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(mDeviceListener);
        }
    }

    /**
     * 在主线程把结果发给监听；fix 为 null 表示无法获取有效定位依据（62）。发出前已 stop() 的不再发。
     */
    private void deliver(final android.location.Location fix) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = toBDLocation(fix);
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation toBDLocation(android.location.Location fix) {
        BDLocation location = new BDLocation();
        if (fix == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        // Only 61 or 161 come from a fix and 62 from none, so TypeServerError (167) never appears
        // here. The Baidu SDK reports further codes, 167 among them when its server locating
        // fails.
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if ((mOption.isNeedAddress || mOption.isNeedLocationDescribe) && Geocoder.isPresent()) {
            fillAddress(location);
        }
        return location;
    }

    private void fillAddress(BDLocation location) {
        List<android.location.Address> list;
        try {
            list = new Geocoder(mContext).getFromLocation(location.latitude, location.longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        android.location.Address a = list.get(0);
        if (mOption.isNeedAddress) {
            location.address.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            location.address.province = a.getAdminArea();
            location.address.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            location.address.district = a.getSubLocality();
        }
        if (mOption.isNeedLocationDescribe && a.getFeatureName() != null) {
            location.locationDescribe = "在" + a.getFeatureName() + "附近";
        }
    }
}
