// Stand-in for com.amplitude:analytics-android (Amplitude; not served here): the event timeline,
// which holds the current session id (-1 until a session starts).
package com.amplitude.android;

public class Timeline {
    private volatile long sessionId = -1L;

    public long getSessionId() { return sessionId; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
}
