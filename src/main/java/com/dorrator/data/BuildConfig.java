package com.dorrator.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorrator.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bloomMethod";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0";
  public static final String AUTHORITY = "com.bloommethod.video";
  public static final String ACCOUNT_TYPE = "com.dorrator.video";
  public static final String DOWNLOAD_MANAGER_AUTHORITY = "com.dorrator.video.downloads";
}
