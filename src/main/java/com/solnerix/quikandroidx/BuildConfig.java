package com.solnerix.quikandroidx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solnerix.absolut";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "absolut";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "5.1.3.1626";
}
