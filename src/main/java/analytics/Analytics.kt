package analytics

import android.util.Log

/** The in-app messaging SDK's event logger: the events its stories and flows report. */
object Analytics {
    /** Logs one event of a campaign shown in a session, with its value (e.g. the video watched). */
    @JvmStatic
    fun logEvent(sessionId: String?, campaignId: String?, eventName: String, value: String?, repeated: Boolean) {
        Log.d("Analytics", "$eventName session=$sessionId campaign=$campaignId value=$value repeated=$repeated")
    }
}
