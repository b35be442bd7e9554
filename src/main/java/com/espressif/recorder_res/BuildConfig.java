package com.espressif.recorder_res;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.espressif.recorder_res";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://recorder.vendor.example/api";
  public static final String REGION = "CN";
  public static final String REGION_CODE = "+86";
  public static final String VERSION_NAME = "2.5.2";
  public static final int VERSION_CODE = 10;
  public static final int TEL_LENGTH = 11;
}
