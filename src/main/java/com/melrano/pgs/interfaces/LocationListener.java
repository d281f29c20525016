/*
 * Receives a Baidu BDLocation object through one of two methods, one for success and one for
 * failure.
 */
package com.melrano.pgs.interfaces;

import com.baidu.location.BDLocation;

public interface LocationListener {

	void onLocateSuccess(BDLocation bdLocation);

	void onLocateFailure(BDLocation bdLocation);

}
