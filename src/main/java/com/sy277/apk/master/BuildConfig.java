package com.sy277.apk.master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.generic.custom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prc";
  public static final int VERSION_CODE = 43004;
  public static final String VERSION_NAME = "4.3.4-260201";
  public static final String CHANNEL_ID = "ca0000011";
  public static final int UPDATEID = 4;
  public static final boolean IS_ADD_API = false;
}
