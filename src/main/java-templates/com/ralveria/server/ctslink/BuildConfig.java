package com.ralveria.server.ctslink;

/** Written by the build (templating-maven-plugin) from the properties in pom.xml. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralveria.server.ctslink";
    public static final int VERSION_CODE = ${app.versionCode};
    public static final String VERSION_NAME = "${app.versionName}";
    public static final boolean PREPOSITION_POLICY = ${app.prepositionPolicy};
    public static final boolean SELF_ATTRIBUTION = ${app.selfAttribution};
}
