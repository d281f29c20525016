/*
 * Volley string request that carries an optional parameter map and raw body, and sends fixed
 * headers that include the stored user's userKey. getParams and getBody fall back to the
 * StringRequest defaults when their field is null, or when the body is empty. initStringRequest
 * tags the request for later lookup or cancellation and can swap in a retry policy.
 */
package com.melrano.pgs.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseStringRequest extends StringRequest {

	private Map<String, String> params;
	private String body;

	public BaseStringRequest(int method, String url, Map<String, String> params, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.params = params;
		this.body = body;
	}

	protected Map<String, String> getParams() throws AuthFailureError {
		L.i(BaseStringRequest.class, "getParams params=" + params);

		if (params != null) {
			return params;
		} else {
			return super.getParams();
		}
	}
	public byte[] getBody() throws AuthFailureError {

		if (body != null && !"".equals(body)) {
			return body.getBytes();
		} else {
			return super.getBody();
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {

		User user = UserUtil.getUser(MainApplication.mContext);
		Map<String, String> header = new HashMap<String, String>();
		header.put("User-Agent","Android");
		header.put("userKey", user.getUserKey());
		header.put("Connection", "Keep-Alive");
		header.put("Content-Type","application/json;charset=utf-8");

		L.d(BaseStringRequest.class, "getHeaders " + header);
		return header;
	}

	public void initStringRequest(Object tag, boolean cache){
		setTag(tag);

		// 重连机制
		if (cache) {
			setShouldRetryServerErrors(cache);
			// The timeout is 20000 ms with 2 retries and a backoff multiplier of 1, so each retry
			// waits the same 20 s. Retrying on server errors is turned on only when cache is true.
			setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
		}
	}

}
