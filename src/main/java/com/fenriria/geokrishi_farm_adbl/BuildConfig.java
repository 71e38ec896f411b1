package com.fenriria.geokrishi_farm_adbl;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenriria.geokrishi_farm_adbl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "adbl";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "@string/app_version";
}
