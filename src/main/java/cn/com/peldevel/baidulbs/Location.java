/*
 * Wraps one location request cycle around a LocationService. requestLocation builds a single
 * BDLocationListener on first use, registers it and starts the service. When a result arrives, the
 * callback sorts it into failure or success and forwards it to the LocationListener given to
 * setLocationListener. It then calls stopLocate, so each request ends after one result.
 * alertLocationPermissionForbidden controls whether a failed fix also shows a permission dialog.
 */
package cn.com.peldevel.baidulbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 内容摘要：定位的封装.
 * 对用户只返回了BDLocation,使用户更用注重于定位回调后的操作.
 */
public class Location {
    //经度
    private String longitude = null;
    //纬度
    private String latitude = null;
    //是否提示缺少定位权限
    private boolean isAlert = false;
    //百度地图定位
    private LocationClient mLocClient;
    private LocationService mLocService;
    //上下文请勿轻易使用,需要保证自己类中实例化的多个不发生冲突.
    private Context mContext;
    //回调接口回调
    private LocationListener mLocationListener;
    /**
     * Created once by initLocationListener; the same instance is registered in requestLocation and
     * unregistered in stopLocate.
     */
    private BDLocationListener bdLocationListener;

    public Location(Context mContext, LocationService mLocService) {
        this.mContext = mContext;
        this.mLocService = mLocService;
    }

    /**
     * Needs a non-null service, or the call below throws; the client is fetched with whatever
     * mContext holds at that moment.
     */
    public void initLocation(LocationClientOption option) {
        mLocClient = mLocService.getLocationClient(mContext);
        mLocClient.setLocOption(option);
    }

    /**
     * 添加定位监听
     */
    public void setLocationListener(LocationListener mLocationListener) {
        this.mLocationListener = mLocationListener;
    }

    private void initLocationListener() {
        // Repeated requestLocation calls reuse this one listener instead of building a new
        // instance each time.
        if (null != bdLocationListener)
            return;
        //定位回调
        bdLocationListener = new BDLocationListener() {
            // On every path (null, failure or success) this ends by calling stopLocate, so one
            // requestLocation produces one result.
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 167: 服务端定位失败
                if (null == location || 167 == location.getLocType()) {
                    // A null location also counts as failure, so onLocateFailure can receive null.
                    if (null != mLocationListener)
                        mLocationListener.onLocateFailure(location);
                } else {
                    // Coordinates are kept as strings by concatenation, for example 116.4 becomes
                    // "116.4", so the check below compares text.
                    longitude = location.getLongitude() + "";
                    // The literal compared below is the string form of Double.MIN_VALUE; the fix
                    // counts as failed only when both coordinates equal it or the type is 62.
                    latitude = location.getLatitude() + "";
                    // 62: 无法获取有效定位依据
                    if (62 == location.getLocType()
                            || ("4.9E-324".equals(longitude) && "4.9E-324".equals(latitude))) {
                        //定位失败，则判断是否开启定位权限
                        if (null != mContext && isAlert) {
                            // Shown only when alertLocationPermissionForbidden set isAlert to true
                            // and the context is not null.
                            showLocationPermissionForbided();
                        }
                        if (null != mLocationListener)
                            mLocationListener.onLocateFailure(location);
                    } else if (null != mLocationListener)
                        mLocationListener.onLocateSuccess(location);
                }
                //定位回调后停止定位
                stopLocate();
            }
        };
    }

    /**
     * 定位请求。异步回调在上面 setLocationListener() 添加的回调
     */
    public void requestLocation() {
        Log.i("result", "开始定位。。。。。。");
        // The listener must exist before it is registered below.
        initLocationListener();
        // With a null service nothing is registered or started, and no callback ever arrives.
        if (null != mLocService) {
            mLocService.registerListener(bdLocationListener);
            mLocService.start();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        // Also called by the callback after each result; callers can call it to cancel a pending
        // request.
        if (null != mLocService) {
            mLocService.unRegisterListener(bdLocationListener);
            mLocService.stop();
        }
    }

    /**
     * Builds a two-button dialog on mContext: the positive button opens the application details
     * settings page for the fixed package URI below, and the negative button only closes the
     * dialog.
     */
    private void showLocationPermissionForbided() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("定位异常,请检查定位信息权限是否开启")
                .setPositiveButton("立即检查", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Uri packageURI = Uri.parse("package:com.melrano.pgs");
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不检查", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * 是否告知用户没有定位权限了.
     *
     * @param isAlert <ul>
     *                <li>true: 告知用户</li>
     *                <li>false: 不会告知用户</li>
     *                </ul>
     */
    public void alertLocationPermissionForbidden(boolean isAlert, Context context) {
        // Also replaces the context given to the constructor, which initLocation and the dialog
        // then use.
        this.isAlert = isAlert;
        this.mContext = context;
    }
}
