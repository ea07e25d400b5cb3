package com.fenrolor.pdcore;

/**
 * The build's settings for the core library.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.fenrolor.pdcore";
    public static final String BUILD_TYPE = "debug";
}
