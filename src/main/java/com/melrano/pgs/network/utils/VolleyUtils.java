/*
 * Keeps one application-wide Volley queue and offers two send helpers that show an optional
 * loading dialog, cancel queued requests sharing the same tag, append the parameters as a URL
 * query and enqueue either a string request or a multipart upload.
 */
package com.melrano.pgs.network.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.network.BaseStringRequest;
import com.melrano.pgs.network.MultipartRequest;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.utils.ProgressDialogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class VolleyUtils {

	public static RequestQueue mRequestQueen;

	public static RequestQueue getRequestQueen() {
		// Created lazily from the application context under the class lock, so concurrent first
		// callers share one queue.
		synchronized (VolleyUtils.class) {
			if (mRequestQueen == null) {
				mRequestQueen = Volley.newRequestQueue(MainApplication.mContext);
			}
		}
		return mRequestQueen;
	}
	
	public static void volleyHttps(Context context, boolean isShowDialog,
			Object tag, int method, String url,
			Map<String, String> param, String body, ResponseSListener Response, ResponseErrorListener ErrorListener) {

		if (isShowDialog) {
			ProgressDialogUtil.showLoadingDialog(context);
		}
		
		// Only the newest request per tag survives; earlier ones with that tag are cancelled
		// before this one is queued.
		getRequestQueen().cancelAll(tag);

		// Each pair becomes key=value& with the value URL-encoded, then the last character is cut
		// off, so {a: "x y"} turns url into url?a=x+y, and a null or empty map leaves url
		// unchanged.
		String json = "?";
		if (param != null) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				try {
					json += entry.getKey() + "="
							+ URLEncoder.encode(entry.getValue(), "utf-8")
							+ "&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		url = url + json;
		url = url.substring(0, url.length()-1);

		BaseStringRequest strReq = new BaseStringRequest(method, url, null, body, Response, ErrorListener);
		strReq.initStringRequest(tag, true);

		getRequestQueen().add(strReq);
	}
	
	public static void uploadMultipart(Context context, boolean isShowDialog,
			Object tag, int method, String url, List<String> filePartNames,
			List<File> files, Map<String, String> params, String body,
			ResponseSListener Response, ResponseErrorListener ErrorListener) {

		if (isShowDialog) {
			ProgressDialogUtil.showLoadingDialog(context);
		}

		getRequestQueen().cancelAll(tag);
		
		String json = "?";
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				try {
					System.out.println("==============entry.getValue()==="+entry.getValue());
					json += entry.getKey() + "="
							+ URLEncoder.encode(entry.getValue(), "utf-8")
							+ "&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		
		url = url + json;
		url = url.substring(0, url.length() - 1);
		// The params go into the query string here and again into the multipart body and the
		// headers inside MultipartRequest.
		MultipartRequest jsonObjRequest = new MultipartRequest(method, url,
				filePartNames, files, params, body, Response, ErrorListener);
		jsonObjRequest.initJsonObjRequest(tag, true);

		getRequestQueen().add(jsonObjRequest);
	}
	
}
