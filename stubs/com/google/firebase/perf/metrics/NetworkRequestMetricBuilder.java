// Stand-in for com.google.firebase:firebase-perf (not served here): a network request metric being built.
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {
    public long timeToResponseCompletedMicros;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }
}
