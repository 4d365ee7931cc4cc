package com.lanmezo.universal;

public final class BuildConfig {
  public static final String BUILD_DATE = "2025-05-27 12:27:34 UTC";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "installed";

  public static final String GIT_SHA = "f45e809b";

  public static final String LIBRARY_PACKAGE_NAME = "com.lanmezo.universal";

  public static final int VERSION_BUILD = 82360;

  public static final int VERSION_MAJOR = 7;

  public static final int VERSION_MINOR = 7;

  public static final int VERSION_PATCH = 2;
}
