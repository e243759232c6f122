package app.util2

import android.graphics.Point
import com.valnetec.cooking.models.user.User
import timber.log.Timber

/**
 * The app's analytics: screens and events with their properties. The analytics services the app
 * reported to are not part of this build, so each report is written to the debug log.
 */
class AnalyticsTracker {
    var userProperties: Point? = null

    /** Events queued for the next sendEvents; screens send and clear them when they stop. */
    val pendingEvents: MutableMap<String, Any?> = LinkedHashMap()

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

    companion object {
        @JvmStatic
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }
    }

    fun logTimedEvent(name: String, properties: Map<String, Any?> = emptyMap()) = logEvent(name, properties)
}
