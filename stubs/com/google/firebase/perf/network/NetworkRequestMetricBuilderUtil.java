// Stand-in for com.google.firebase:firebase-perf (not served here): logs a failed request's metric.
package com.google.firebase.perf.network;

import android.util.Log;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    public static void logError(NetworkRequestMetricBuilder builder) {
        Log.d("FirebasePerformance", "request failed after " + builder.timeToResponseCompletedMicros + " us");
    }
}
