package com.evberen.ott;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ott.vodafoneplay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vodafonefiji";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1";
  public static final int schemaVersion = 2;
  public static final String MOENGAGE_SENDER_ID = "";
  public static final String MOENGAGE_APP_ID = "";
  public static final String APPS_FLYER_DEV_KEY = "";
  public static final String APPS_FLYER_ONE_LINK_KEY = "";
}
