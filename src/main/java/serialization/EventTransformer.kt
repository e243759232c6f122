package serialization

import sessions.SessionEvent

/** Encodes an event for upload; kind 27: a session event as JSON bytes. */
class EventTransformer(val source: Any, val kind: Int) {
    fun apply(event: Any): ByteArray = (event as SessionEvent).toJson().toString().toByteArray()
}
