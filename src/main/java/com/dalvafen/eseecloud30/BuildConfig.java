package com.dalvafen.eseecloud30;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.falcon.rsecu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "falcon4G";
  public static final int VERSION_CODE = 30904161;
  public static final String VERSION_NAME = "3.9.4.16";
}
