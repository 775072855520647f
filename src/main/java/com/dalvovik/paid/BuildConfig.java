package com.dalvovik.paid;

public final class BuildConfig {
  public static final String APIKEY = "YOUR_API_KEY";
  
  public static final String API_KEY = "YOUR_API_KEY";
  
  public static final String APPLICATION_ID = "com.dalvovik.paid";
  
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String REGEX = "paidAccount/";
  
  public static final String REPLACEMENT = "view";
  
  public static final String Reclacement = "view";
  
  public static final String Regex = "paidAccount/";
  
  public static final String SECRETKEY = "YOUR_SECRET_KEY";
  
  public static final String SECRET_KEY = "YOUR_SECRET_KEY";
  
  public static final int VERSION_CODE = 6;
  
  public static final String VERSION_NAME = "3.5";
}
