package net.midanex.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.midanex.sdk";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_MAJOR = 7;
    public static final int VERSION_MINOR = 7;
    public static final int VERSION_PATCH = 2;
    public static final int VERSION_BUILD = 82360;
    public static final int VERSION_CODE = 800082361;
    public static final String VERSION_NAME = "7.7.2 Build 800082361";
    public static final String GIT_SHA = "f45e809b";
    public static final String BUILD_DATE = "2025-05-27 12:27:34 UTC";
    public static final int VERSION_MUCL = 118665932;
}
