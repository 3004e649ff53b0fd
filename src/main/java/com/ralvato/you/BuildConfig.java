package com.ralvato.you;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralvato.you";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wmmeet";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "1.2.7";
  public static final String WM_HOST_URL = "https://openapi.example/";
}
