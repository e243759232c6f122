package app.flow2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Session part of SdkState. reset() (on logout) drops the current session and everything buffered
 * for it, so nothing of the old user is replayed; configuration and identity are left alone.
 */
public final class SdkSession {
    public static void reset() {
        SdkState state = SdkState.getInstance();
        state.sessionId = "";
        state.sessionCount = 0;
        state.pendingEvents = new ArrayList();
        state.pendingActions = new ArrayList();
        state.queuedFragments = new ArrayList();
        state.userData = new JSONObject();
        state.attributes = new HashMap();
        state.pendingPayload = null;
    }
}
