/*
 * Screens each response string before a subclass sees it: empty bodies are dropped, and bodies
 * carrying a session-expired flag or an error code are handled here without calling onSuccess.
 */
package com.melrano.pgs.network.listener;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melrano.pgs.model.net.ErrorBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ProgressDialogUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.UserUtil;

public abstract class ResponseSListener implements Response.Listener<String>{
	private Context mContext;
	
	public ResponseSListener(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onResponse(String response) {
		L.getLongLog(ResponseSListener.class, "返回值-------->", response);
		ProgressDialogUtil.disMissDialog();
		// The progress dialog is already dismissed, so an empty response ends the request
		// silently.
		if (response == null || "".equals(response)) {
			return;
		}
		// Responses without the resultFlag text pass 1 to onSuccess.
		int resultFlag = 1;
		// These are plain substring tests on the raw text, so a body containing both words takes
		// the resultFlag path.
		if (response.contains("resultFlag")) {
			PublicBean publicBean = JSON.parseObject(response.toString(), PublicBean.class);
			resultFlag = NumberUtils.parseInt(publicBean.getResultFlag());
			// 11: the user's session has expired
			if (11 == resultFlag) {
				UserUtil.userPastDue(mContext);
				return;
			}
		} else if (response.contains("errorCode")) {
			ErrorBean errorBaen = JSON.parseObject(response, ErrorBean.class);
			// Error code 10010 triggers the same expiry handling as resultFlag 11; any other code
			// shows its message instead.
			if ("10010".equals(errorBaen.getErrorCode())) {
				UserUtil.userPastDue(mContext);
			} else {
				ToastUtils.showToast(errorBaen.getErrorMessage(), 1);
			}
			return;
		}
		onSuccess(response,resultFlag);
	}

	public abstract void onSuccess(String result,int resultFlag);

}
