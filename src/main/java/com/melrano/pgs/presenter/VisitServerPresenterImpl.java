/*
 * Sits between a page's view and the network manager. visitToServer starts the loading indicators
 * the request asks for and hands the request to the manager. The manager was built with this
 * presenter and reports back through showSuccessOnUi or showErrorOnUi.
 */
package com.melrano.pgs.presenter;

import android.content.Context;

import com.melrano.pgs.manager.IVisitServerManager;
import com.melrano.pgs.manager.VisitServerManagerImpl;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.view.VisitServerView;

/**
 * @explain 所有内容展示当前页面的P层
 */
public class VisitServerPresenterImpl implements IVisitServerPresenter
{
	private VisitServerView visitServerView;// V层接口
	private IVisitServerManager visitServerManager;// M层接口

	public VisitServerPresenterImpl(Context context, VisitServerView visitServerView)
	{
		this.visitServerView = visitServerView;// 准备访问服务器时，所处的页面的对应的View层
		// Passing this lets the manager call the result methods below when the request finishes.
		visitServerManager = new VisitServerManagerImpl(context, this);// 进入M层
	}

	@Override
	public void visitToServer(Context context, HttpParamsInfo paramsInfo)
	{
		if (null != visitServerView)
			visitServerView.showProgress(paramsInfo.isShowBigLoadAnimation(), paramsInfo.isShowSmallLoadAnimation());
		if (null != visitServerManager)
			visitServerManager.doVisitServer(context, paramsInfo);// 进入M层
	}

	@Override
	public void showSuccessOnUi(String resultSuccessMsg, HttpParamsInfo paramsInfo)
	{
		if (null != visitServerView)
			visitServerView.showSuccessResult(resultSuccessMsg, paramsInfo.getResultTag());

		// Closing happens after the result is shown and uses the request's own close flags,
		// whereas the error path always closes both indicators before showing the error.
		if (null != visitServerView)
			visitServerView.closeProgress(paramsInfo.isCloseBigLoadAnimation(), paramsInfo.isCloseSmallLoadAnimation());// 加载框以及加载动画消失
	}

	@Override
	public void showErrorOnUi(int errorCode, String errorMsg, String tag)
	{
		if (null != visitServerView)
			visitServerView.closeProgress(true, true);
		if (null != visitServerView)
			visitServerView.showErrorResult(errorCode, errorMsg, tag);
	}

}
