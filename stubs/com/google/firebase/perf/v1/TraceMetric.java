// Stand-in for com.google.firebase:firebase-perf (not served here): the trace metric proto and its
// builder (putCounter(count, name) is this build's form of putCounters(name, count)).
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TraceMetric {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new HashMap<>();
    public final List<TraceMetric> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<PerfSession> perfSessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TraceMetric metric = new TraceMetric();

        public Builder setName(String name) { metric.name = name; return this; }
        public Builder setClientStartTimeUs(long value) { metric.clientStartTimeUs = value; return this; }
        public Builder setDurationUs(long value) { metric.durationUs = value; return this; }
        public Builder putCounter(long count, String name) { metric.counters.put(name, count); return this; }
        public Builder addSubtrace(TraceMetric subtrace) { metric.subtraces.add(subtrace); return this; }
        public Builder putAllAttributes(Map<String, String> values) { metric.attributes.putAll(values); return this; }
        public Builder addAllPerfSessions(List<PerfSession> sessions) { metric.perfSessions.addAll(sessions); return this; }
        public TraceMetric build() { return metric; }
    }
}
