// Stand-in for com.google.firebase:firebase-perf (not served here): a custom trace. Fields carry the
// names this build's code reads: f_3 = the name, m = the start timer, n_2 = the end timer, g = the
// counters by name, j = the subtraces, i = the sessions it ran in.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    public final String f_3;
    public Timer m;
    public Timer n_2;
    public final Map<String, Counter> g = new ConcurrentHashMap<>();
    public final List<Trace> j = new ArrayList<>();
    public final List<PerfSession> i = new ArrayList<>();
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public Trace(String name) {
        this.f_3 = name;
    }

    public Map<String, String> getAttributes() {
        return new java.util.HashMap<>(attributes);
    }
}
