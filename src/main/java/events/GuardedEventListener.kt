package events

import com.google.firebase.firestore.EventListener

/** Passes events on to listener until muted; events after that are dropped. */
class GuardedEventListener(@JvmField val listener: EventListener<Any?>) {
    @Volatile
    @JvmField
    var muted: Boolean = false
}
