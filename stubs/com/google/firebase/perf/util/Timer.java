// Stand-in for com.google.firebase:firebase-perf (not served here): a timer started at construction.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    private final long startNanos = SystemClock.elapsedRealtimeNanos();

    /** Microseconds since the timer started (getDurationMicros() in the SDK; c() in this build). */
    public long c() {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000L;
    }
}
