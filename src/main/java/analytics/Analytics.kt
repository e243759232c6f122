package analytics

import android.content.Context
import android.util.Log
import app.flow2.SdkState
import org.json.JSONArray

/** The in-app messaging SDK's event logger: the events its stories and flows report. */
object Analytics {
    /** Logs one event of a campaign shown in a session, with its value (e.g. the video watched). */
    @JvmStatic
    fun logEvent(sessionId: String?, campaignId: String?, eventName: String, value: String?, repeated: Boolean) {
        Log.d("Analytics", "$eventName session=$sessionId campaign=$campaignId value=$value repeated=$repeated")
    }

    /** The SDK backend's request headers: content type, the SDK's app key and its user. */
    @JvmStatic
    fun createBody(extra: Any?): Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "x-api-key" to (SdkState.getInstance().appKey ?: ""),
        "x-user-id" to (SdkState.getInstance().userInfo?.userId ?: ""),
    )

    /** Hands a batch of queued events to the SDK backend (logged here: the SDK's server is not reachable). */
    @JvmStatic
    fun postEventBatch(events: JSONArray, callback: Any?) {
        Log.d("Analytics", "event batch of ${events.length()}")
    }

    /** A precondition of the SDK: throws IllegalArgumentException with [message] when [condition] is false. */
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) = require(condition) { message }

    /** A push notification of a campaign was shown, clicked...: logged as its event. */
    @JvmStatic
    fun trackNotification(context: Context, notificationId: String?, campaignId: String?, event: String) =
        logEvent(notificationId, campaignId, event, null, false)

    @JvmStatic
    fun trackClick(context: Context, notificationId: String?, campaignId: String?, event: String) =
        trackNotification(context, notificationId, campaignId, event)

    /** The SDK user's id. */
    @JvmStatic
    fun getUserId(context: Context): String = SdkState.getInstance().userInfo?.userId ?: ""

    /** Remembers whether push notifications are allowed. */
    @JvmStatic
    fun updatePushPermission(granted: Boolean) {
        SdkState.getInstance().pushEnabled = granted
    }
}
