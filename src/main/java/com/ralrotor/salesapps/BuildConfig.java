package com.ralrotor.salesapps;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralrotor.salesapps";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 70;
    public static final String VERSION_NAME = "3.0.34";
}
