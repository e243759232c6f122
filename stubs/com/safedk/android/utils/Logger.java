// Stand-in for the SafeDK SDK (com.safedk, not served by any registry): the app's SafeDK-instrumented
// calls log through this; the stand-in writes nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {}

    public static void d(String message) {}
}
