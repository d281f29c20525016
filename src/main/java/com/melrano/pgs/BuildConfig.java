package com.melrano.pgs;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melrano.pgs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "2.5.0";
  public static final boolean isDebug = false;
  public static final String URL = "http://www.mall-app.example/app/";
  public static final String PASSPORT_URL = "http://passport.mall-app.example/mobileapi/v1/";
}
