/*
 * Runs StartSession under JUnit once per call, as the command-line start of the app. It creates
 * the output folder and passes the arguments and the weather server's address into the Robolectric
 * sandbox through system properties. It then maps the JUnit result to an exit code. The server is
 * stopped and both properties are cleared whatever the outcome, so another call in the same JVM
 * starts afresh.
 */
package com.ralveria.server.ctslink.start;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import weatherserver.WeatherServer;

/**
 * The README's start command: runs the app in Robolectric as Android would (see StartSession),
 * against the stand-in weather server with its sample data.
 * Arguments: the output folder, then one user action per argument (see the README's action table).
 * With the system property start.debuggable=true the app runs as a debug build.
 */
public final class Start {
    static final String ARGS = "start.session.args";
    static final String DEBUGGABLE = "start.debuggable";

    private Start() {
    }

    public static void main(String[] args) {
        System.exit(run(args));
    }

    /** Runs the app once; 0 when the run went through, 1 when it failed, 2 for missing arguments. */
    public static int run(String... args) {
        if (args.length == 0) {
            System.err.println("用法: Start <输出目录> [tap:<文字> | type:<文字> | swipe:left|right | pull | scroll:down|up|left|right"
                    + " | start:<活动> | offline | online | back | wait:<毫秒> | grant | deny | deny-always] ...");
            return 2;
        }
        new File(args[0]).mkdirs();
        // The arguments reach the Robolectric sandbox (its own class loader) as a system property.
        System.setProperty(ARGS, String.join("\n", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        WeatherServer server;
        try {
            server = new WeatherServer(new File(WeatherServer.DEFAULT_DATA), 0);
        } catch (Exception e) {
            System.err.println("天气服务无法启动: " + e);
            return 1;
        }
        // StartSession's offline action swaps this property and restores it when going back
        // online.
        System.setProperty("weather.server.url", server.getUrl());
        System.out.println("天气服务: " + server.getUrl());
        try {
            Result result = new JUnitCore().run(StartSession.class);
            for (Failure failure : result.getFailures()) {
                // A failed user action is reported by its message, anything else with its trace.
                System.err.println(failure.getException() instanceof AssertionError ? failure.getMessage() : failure.getTrace());
            }
            // Any failure, whether a failed action or another exception, gives 1; printing the
            // failures does not change that.
            return result.wasSuccessful() ? 0 : 1;
        } finally {
            server.stop();
            System.clearProperty("weather.server.url");
            System.clearProperty(ARGS);
        }
    }
}
