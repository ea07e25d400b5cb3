package com.fenrolor.cherry;

/**
 * The build's settings for the app. The servers are this machine's (the stand-ins started with the
 * app); a system property of the same name moves them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.fenrolor.cherry";
    public static final String BUILD_TYPE = "debug";
    public static final String MODEL_SERVER_URL =
            System.getProperty("cherry.MODEL_SERVER_URL", "http://127.0.0.1:8089/");
    public static final String PD_SERVER_URL =
            System.getProperty("cherry.PD_SERVER_URL", "http://127.0.0.1:8089/");
}
