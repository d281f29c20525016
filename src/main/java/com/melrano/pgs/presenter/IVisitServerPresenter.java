package com.melrano.pgs.presenter;

import android.content.Context;

import com.melrano.pgs.model.net.HttpParamsInfo;

/**
 * 访问服务器的业务逻辑接口
 */
public interface IVisitServerPresenter
{
	/**
	 * 显示加载各种提示框或滚动条、根据传入的参数，进行相应的数据访问操作
	 */
	public void visitToServer(Context context,HttpParamsInfo paramsInfo);

	/**
	 * 网络请求成功后，关闭各种提示框或滚动条，并把数据展示到UI上
	 */
	public void showSuccessOnUi(String resultSuccessMsg, HttpParamsInfo paramsInfo);

	/**
	 * 网络请求失败后，关闭各种提示框或滚动条，并把错误信息展示到UI上，
	 */
	public void showErrorOnUi(int errorCode, String errorMsg, String tag);
}
