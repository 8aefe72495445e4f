package com.sylania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Holds the application-scoped push message permission name.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.sampleacademy.permission.C2D_MESSAGE";
  }
}
