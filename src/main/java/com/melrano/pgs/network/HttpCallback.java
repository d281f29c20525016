package com.melrano.pgs.network;

public interface HttpCallback {

	/**
	 * 请求结束回调
	 * @param success    是否成功
	 * @param result     返回的json数据
	 * @param msg        错误信息
	 */
	void onFinish(boolean success, String result, String msg);

	void onCancel(String reqUrl);

	void onScokedTimeOut(boolean isTime);

	void onScokedNo(boolean isNo);

	void onStartRequest(String reqUrl);
}
