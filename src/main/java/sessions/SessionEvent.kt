package sessions

import org.json.JSONObject

/** An app-quality session event: its type and the session's fields. */
class SessionEvent(val eventType: String, val sessionData: Map<String, Any?>) {
    fun toJson(): JSONObject = JSONObject().put("event_type", eventType).put("session_data", JSONObject(sessionData))
}
