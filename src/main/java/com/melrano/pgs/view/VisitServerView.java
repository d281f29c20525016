package com.melrano.pgs.view;

import android.content.Context;

import com.melrano.pgs.model.net.HttpParamsInfo;

/**
 * 通过 VisitServerPresenterImpl 访问服务器的页面（V层）
 */
public interface VisitServerView {
	/**
	 * 发起请求
	 */
	void attemptToServer(Context context, HttpParamsInfo paramsInfo);

	/**
	 * 请求开始前显示加载框/动画
	 */
	void showProgress(boolean showBig, boolean showSmall);

	/**
	 * 请求结束后关闭加载框/动画
	 */
	void closeProgress(boolean closeBig, boolean closeSmall);

	/**
	 * 请求成功，resultTag 为 HttpParamsInfo 中设置的值
	 */
	void showSuccessResult(String result, String resultTag);

	/**
	 * 请求失败
	 */
	void showErrorResult(int errorCode, String errorMsg, String resultTag);
}
