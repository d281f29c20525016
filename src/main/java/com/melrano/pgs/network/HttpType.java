/*
 * Holds the fixed base addresses that request paths are appended to, plus a debug flag.
 */
package com.melrano.pgs.network;

public class HttpType {

	public static final boolean isDebug = false;
	public static final String URL = "http://www.app-server.example/pgs/";
	public static final String MOBILE_URL = URL+"mobileapi/v1/";
	public static final String PASSPORT_URL = "http://passport.app-server.example/mobileapi/v1/";

}
