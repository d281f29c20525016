/*
 * Callback contract that receives the BDLocation of each located result, split into success and
 * failure.
 */
package cn.com.peldevel.baidulbs;

import com.baidu.location.BDLocation;

/**
 * 内容摘要：定位回调接口.
 */
public interface LocationListener {
    void onLocateSuccess(BDLocation bdLocation);

    void onLocateFailure(BDLocation bdLocation);
}
