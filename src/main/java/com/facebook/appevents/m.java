package com.facebook.appevents;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The name R8 gave the app-events logger's static state as SdkBridge uses it: c() is the lock, c the
 * flush scheduler (read through b()), f_3 whether the app's activation event was logged.
 */
public final class m {
    private static final Object LOCK = new Object();
    public static ScheduledThreadPoolExecutor c;
    public static boolean f_3;

    public static Object c() {
        return LOCK;
    }

    public static ScheduledThreadPoolExecutor b() {
        return c;
    }
}
