package com.espressif.recorder.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.espressif.recorder.android";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "2.5.2";
}
