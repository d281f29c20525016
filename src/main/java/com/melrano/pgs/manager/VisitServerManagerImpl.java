/*
 * Sends an HTTP request through VolleyUtils using the settings in an HttpParamsInfo, then forwards
 * the result to an IVisitServerPresenter. The constructor builds the success and error listeners
 * once, and every request reuses them. Both listeners read the paramsInfo field only when a reply
 * arrives. doVisitServer sets that field before it sends, so a reply is reported against whichever
 * params were stored most recently.
 */
package com.melrano.pgs.manager;

import android.content.Context;

import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.presenter.IVisitServerPresenter;

public class VisitServerManagerImpl implements IVisitServerManager {
	private IVisitServerPresenter visitServerPresenter;
	private ResponseSListener responseListener;
	private ResponseErrorListener responseErrorListener;
	private HttpParamsInfo paramsInfo;

	public VisitServerManagerImpl(Context context,IVisitServerPresenter visitServerPresenter) {
		 this.visitServerPresenter = visitServerPresenter;
		 initResponseListener(context);
	}

	@Override
	public void doVisitServer(Context context, HttpParamsInfo paramsInfo) {
		// Must be stored before sending because both listeners read this field when the reply
		// arrives. A second call made before the first reply comes back overwrites it, and the
		// first reply is then reported with the second request's params.
		this.paramsInfo = paramsInfo;
		VolleyUtils.volleyHttps(context, paramsInfo.isShowSubmitDialog(), paramsInfo.getTag(),
				paramsInfo.getRequestMethod(), paramsInfo.getUrl(), paramsInfo.getParams(),
				paramsInfo.getRequestBody(), responseListener, responseErrorListener);
	}

	public void initResponseListener(Context context) {
		responseListener = new ResponseSListener(context) {
			@Override
			public void onSuccess(String result, int tag) {
				
				// With a null presenter the result is dropped and nothing is reported.
				if (visitServerPresenter != null) {
					visitServerPresenter.showSuccessOnUi(result, paramsInfo);
				}

			}
		};
		responseErrorListener = new ResponseErrorListener() {
			@Override
			public void onFailure(int tag) {
				if (visitServerPresenter != null) {
					// Passes an empty message and the result tag from the stored params as the
					// third argument. The listener's own tag argument becomes the first value.
					visitServerPresenter.showErrorOnUi(tag, "", paramsInfo.getResultTag());
				}
			}
		};
	}
}
