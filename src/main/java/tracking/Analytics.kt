package tracking

import android.util.Log

/** The in-app flows' event log: one line per flow event (the flow service itself is not reachable here). */
object Analytics {
    @JvmStatic
    fun logEvent(appKey: String, flowId: String?, userId: String?, event: String, value: String?, fromServer: Boolean?, step: Any?, extra: Any?) {
        Log.d("Analytics", "$event flow=$flowId user=$userId value=$value")
    }
}
