package com.facebook.appevents;

/** The name R8 gave the app-events queue as SdkBridge uses it: a is the queue, add queues one event on its executor. */
public final class h_2 {
    public static final AppEventQueue a = AppEventQueue.INSTANCE;

    public static void add(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
        AppEventQueue.add(accessTokenAppId, appEvent);
    }

    /** Sends the queued app events now (run on the queue's executor). */
    public static void d(Object reason) {
        AppEventQueue.flushAndWait((FlushReason) reason);
    }
}
