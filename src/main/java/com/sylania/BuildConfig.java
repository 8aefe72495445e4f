package com.sylania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sampleacademy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sample";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final String API_END_POINT = "https://sample-academy.example/api/";
  public static final String CHANNEL_ID = "channel-10";
  public static final String CHANNEL_NAME = "SAMPLE_ACADEMY";
}
