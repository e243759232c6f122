package app.util2

import android.graphics.Point
import com.valnetec.cooking.models.user.User
import timber.log.Timber
import android.content.Context
import com.amplitude.android.Timeline
import com.valnetec.cooking.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's analytics: screens and events with their properties. The analytics services the app
 * reported to are not part of this build, so each report is written to the debug log.
 */
class AnalyticsTracker {
    var userProperties: Point? = null

    /** Events queued for the next sendEvents, one queue for every tracker; screens send and clear them when they stop. */
    val pendingEvents: MutableMap<String, Any?> get() = queue

    fun logEvent(name: String, properties: Map<String, Any?> = emptyMap()) = report("event", name, properties)

    fun logScreen(name: String, properties: Map<String, Any?> = emptyMap()) = report("screen", name, properties)

    fun track(name: String, properties: Map<String, Any?> = emptyMap()) = logEvent(name, properties)

    fun trackEvent(name: String, tag: Map<String, Any?> = emptyMap()) = logEvent(name, tag)

    fun event(name: String, properties: Map<String, Any?> = emptyMap()) = logEvent(name, properties)

    fun send(name: String) = logEvent(name)

    fun trackScreen(name: String) = logScreen(name)

    fun screen(name: String) = logScreen(name)

    /** An event object (ShowCoinsEvent, LeaveCameraEvent...) is reported under its class name. */
    fun log(event: Any) = logEvent(event.javaClass.simpleName)

    fun identifyUser(user: User) = report("user", user.id.toString(), emptyMap())

    suspend fun sendSessionTime(startSeconds: Long) =
        report("session", "time", mapOf("start" to startSeconds, "end" to System.currentTimeMillis() / 1000))

    suspend fun sendEvents(events: Map<String, Any?>) = events.forEach { (name, value) -> report("event", name, mapOf("value" to value)) }

    private fun report(kind: String, name: String, properties: Map<String, Any?>) {
        Timber.tag("Analytics").d("%s %s %s", kind, name, properties)
    }


    val context: Context get() = MyApp.appContext

    /** The analytics session; its state is the timeline holding the session id (the start time). */
    val timeline = SessionTimeline(Timeline().apply { sessionId = System.currentTimeMillis() })

    class SessionTimeline(val state: Any)

    /** The queue of events not sent yet: logout resets and flushes it. */
    val eventStore = EventStore()

    inner class EventStore {
        val scope = CoroutineScope(SupervisorJob())
        val dispatcher = Dispatchers.IO

        /** A new session for the next user. */
        fun reset() {
            userProperties = Point()
            (timeline.state as Timeline).sessionId = System.currentTimeMillis()
        }

        suspend fun flush() {
            val events = pendingEvents.toMap()
            pendingEvents.clear()
            sendEvents(events)
        }
    }

    /** The user accepted push notifications. */
    fun optInNotifications() = logEvent("optInNotifications")

    companion object {
        @JvmStatic
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }

        private val queue: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(LinkedHashMap())
    }

    fun logTimedEvent(name: String, properties: Map<String, Any?> = emptyMap()) = logEvent(name, properties)
}
