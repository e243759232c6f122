// Stand-in for com.google.firebase:firebase-perf (not served here): the session proto.
package com.google.firebase.perf.v1;

public final class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
