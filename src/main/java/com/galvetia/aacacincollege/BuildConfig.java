package com.galvetia.aacacincollege;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvetia.aacacincollege";
  public static final String BUILD_TYPE = "release";
  public static final int CACHETIME = 5*24*60*60;
  public static final String BASEURL = "https://portal.example/app/api/";
  public static final String IMAGEURL = "https://portal.example/app/api/";
  public static final String VIDEOURL = "https://portal.example/app/api/staff/";
  public static final String VERSION_NAME = "8.0.1";
  public static final int LIMIT = 100;
  public static final int VERSION_CODE = 8;
}
