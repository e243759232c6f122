// Stand-in for com.google.firebase:firebase-perf (not served here): a performance session;
// d(sessions) = the sessions as protos (null for none).
package com.google.firebase.perf.session;

import java.util.List;

public class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public static com.google.firebase.perf.v1.PerfSession[] d(List<PerfSession> sessions) {
        if (sessions.isEmpty()) return null;
        com.google.firebase.perf.v1.PerfSession[] protos = new com.google.firebase.perf.v1.PerfSession[sessions.size()];
        for (int k = 0; k < protos.length; k++) protos[k] = new com.google.firebase.perf.v1.PerfSession(sessions.get(k).sessionId);
        return protos;
    }
}
