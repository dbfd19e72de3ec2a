package com.obvadex.marblelegend_prem;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvadex.marblelegend_prem";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Marble_Legend_releaseId";
  public static final int VERSION_CODE = 62133;
  public static final String VERSION_NAME = "6.2.133";
}
