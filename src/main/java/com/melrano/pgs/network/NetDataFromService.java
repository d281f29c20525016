/*
 * Offers one static helper taking a context, a URL and name-value pairs that returns null for any
 * input.
 */
package com.melrano.pgs.network;

import android.content.Context;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

public class NetDataFromService {
	public static String PostFileByHttp(Context context, String url,
			List<NameValuePair> params) {
		return null;
	}
}
