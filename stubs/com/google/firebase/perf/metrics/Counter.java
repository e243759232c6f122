// Stand-in for com.google.firebase:firebase-perf (not served here): a named trace counter;
// b = the name, c = the count.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public final String b;
    public final AtomicLong c = new AtomicLong();

    public Counter(String name) {
        this.b = name;
    }
}
