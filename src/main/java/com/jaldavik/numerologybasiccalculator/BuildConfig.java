package com.jaldavik.numerologybasiccalculator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jaldavik.numerologybasiccalculator";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "v1.0011";
  public static final int VERSION_CODE = 11;
}
