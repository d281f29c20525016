/*
 * Builds a Volley request whose body is a multipart entity of file parts and UTF-8 text parts,
 * assembled once in the constructor and serialized again each time Volley asks for the body. Each
 * constructor only stores its inputs and then calls buildMultipartEntity, so the entity reflects
 * the lists and map as they were at construction. getHeaders adds fixed headers, the stored user's
 * key and a copy of every text field, and the decoded response text is handed to the listener on
 * delivery.
 */
package com.melrano.pgs.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest extends Request<String> {

	/**
	 * Filled by buildMultipartEntity and read by both getBodyContentType and getBody, so the
	 * boundary in the Content-Type header matches the one written into the body.
	 */
	private MultipartEntity entity = new MultipartEntity();

	private Response.Listener<String> mListener;

	private List<File> mFileParts;
	private String body;
	private Map<String, String> mParams;
	private List<String> mFilePartNames;

	public MultipartRequest(String url, Response.ErrorListener errorListener,
			Response.Listener<String> listener, List<String> filePartNames,
			File imgFile, Map<String, String> params) {
		super(Method.POST, url, errorListener);
		List<File> fileParts = new ArrayList<File>();
		// A null image yields an empty list, so no file parts are added.
		if (imgFile != null) {
			fileParts.add(imgFile);
		}
		mFileParts = fileParts;
		mFilePartNames = filePartNames;
		mListener = listener;
		mParams = params;
		buildMultipartEntity();
	}

	public MultipartRequest(String url, Response.ErrorListener errorListener,
			Response.Listener<String> listener, List<String> filePartNames,
			List<File> fileParts, Map<String, String> params) {
		super(Method.POST, url, errorListener);
		mFilePartNames = filePartNames;
		mListener = listener;
		// Keeps the caller's list itself rather than a copy.
		mFileParts = fileParts;
		mParams = params;
		buildMultipartEntity();
	}

	public MultipartRequest(int method, String url, List<String> filePartNames,
			List<File> fileParts, Map<String, String> params, String body,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {

		super(method, url, errorListener);
		mParams = params;
		this.body = body;
		mFileParts = fileParts;
		mFilePartNames = filePartNames;
		mListener = listener;
		buildMultipartEntity();
	}

	private void buildMultipartEntity() {
		if (mFileParts != null && mFileParts.size() > 0
				&& mFilePartNames != null && mFilePartNames.size() > 0) {
			// Every file is added once under every part name, so two files and two names give four
			// parts; files are skipped entirely unless both lists are non-empty.
			for (File file : mFileParts) {
				for (String filePartName : mFilePartNames) {
					entity.addPart(filePartName, new FileBody(file));
				}
			}
		}
		try {
			if (mParams != null && mParams.size() > 0) {
				for (Map.Entry<String, String> entry : mParams.entrySet()) {
					entity.addPart(
							entry.getKey(),
							new StringBody(entry.getValue(), Charset
									.forName("UTF-8")));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// An encoding failure ends the loop, leaving only the text parts added before it.
			VolleyLog.e("UnsupportedEncodingException");
		}
	}

	@Override
	public String getBodyContentType() {
		// Includes the boundary parameter generated by the entity.
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// The whole entity is written into memory on each call; a write failure is reported to
		// Volley as AuthFailureError, the checked type this override may throw.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			throw new AuthFailureError("Multipart body could not be written", e);
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		if (VolleyLog.DEBUG) {
			if (response.headers != null) {
				for (Map.Entry<String, String> entry : response.headers.entrySet()) {
					VolleyLog.d(entry.getKey() + "=" + entry.getValue());
				}
			}
		}
		String parsed;
		try {
			// Uses the charset named in the response Content-Type header, falling back to the
			// platform default when that name is not supported.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		VolleyLog.d("getHeaders");
		Map<String, String> headers = super.getHeaders();

		// Volley's base implementation returns an immutable empty map, so any empty result is
		// swapped for a HashMap before the puts below.
		if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

		User vBaseUser = UserUtil.getUser(MainApplication.mContext);

		headers.put("User-Agent", "Android");
		headers.put("userKey",vBaseUser.getUserKey());
		headers.put("Connection", "Keep-Alive");
		
		// Text fields are repeated as headers after the fixed ones, so a field named userKey or
		// Connection replaces that header's value.
		if(mParams != null && mParams.size() > 0){
			for (Map.Entry<String, String> mparams : mParams.entrySet()) {
				headers.put(mparams.getKey(), ToolUtils.getUTF8XMLString(mparams.getValue()));
           }
		}
		// the user key is left out of the log
		Map<String, String> loggedHeaders = new HashMap<String, String>(headers);
		loggedHeaders.remove("userKey");
		L.d(MultipartRequest.class, "getHeaders " + loggedHeaders.toString());
		return headers;
	}

	public  void initJsonObjRequest(Object tag, boolean retryPolicy){
		setTag(tag);				// 设置Tag标签

        if (retryPolicy) {			// 设置是否启用失败后重新连接机制
            setShouldRetryServerErrors(retryPolicy);			// 允许重新连接
            // 20 s initial timeout, zero retries and the default backoff multiplier; with
            // retryPolicy false the request keeps whatever policy it already had.
            setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
	}


}
