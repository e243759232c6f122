// Stand-in for com.google.firebase:firebase-perf (not served here): a timer started at construction.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    private final long startNanos = SystemClock.elapsedRealtimeNanos();
    /** Wall-clock start in microseconds (getMicros() in the SDK). */
    public final long b = System.currentTimeMillis() * 1000L;

    /** Microseconds since the timer started (getDurationMicros() in the SDK; c() in this build). */
    public long c() {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000L;
    }

    /** Microseconds from this timer's start to end's start (getDurationMicros(end) in the SDK). */
    public long d(Timer end) {
        return (end.startNanos - startNanos) / 1000L;
    }
}
