/*
 * Handles every Volley failure by dismissing the shared progress dialog, showing a toast or log
 * entry for some error types, and then passing an int code to the subclass's onFailure.
 */
package com.melrano.pgs.network.listener;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.melrano.pgs.utils.ToastUtils;

public abstract class ResponseErrorListener implements Response.ErrorListener{
	/**
	 * Starts at 0 and is only ever set to -55, never reset, so after one network error this
	 * listener passes -55 for every later failure too.
	 */
	private int errorCode;
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ProgressDialogUtil.disMissDialog();
		// The chain is tested in order and the first matching type wins; types whose branches are
		// empty still reach onFailure.
		if (error instanceof NetworkError) {
			errorCode = -55;
        } else if (error instanceof ClientError) {
            
        } else if (error instanceof ServerError) {
        	ToastUtils.showToast("服务连接出错...", 0);
        } else if (error instanceof AuthFailureError) {
        	
        } else if (error instanceof NoConnectionError) {
        	errorCode = -55;
        } else if (error instanceof TimeoutError) {
        	ToastUtils.showToast("网络请求超时", 0);
        } else if (error instanceof ParseError) {
        	L.i(ResponseErrorListener.class, "onErrorResponse 返回解析错误");
        }
		onFailure(errorCode);
	}
	
	public abstract void onFailure(int errorCode);

}
