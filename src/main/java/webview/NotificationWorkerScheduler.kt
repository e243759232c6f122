package webview

import android.os.Handler
import android.os.Looper
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

/**
 * Tracks the platform objects handed to Dart by id. Collected objects are polled from
 * [referenceQueue] every 3 seconds and reported to Dart through [finalizationListener].
 */
class NotificationWorkerScheduler(val finalizationListener: FinalizationListener) {
    /** Reports finalized ids over the messenger in [target]. */
    class FinalizationListener(val target: Any)

    var stopped: Boolean = false
    val referenceQueue = ReferenceQueue<Any>()
    val referenceIds = HashMap<Reference<*>, Long>()
    val instanceMap = HashMap<Long, Any>()
    val identifierMap = HashMap<Long, Any>()
    val handler = Handler(Looper.getMainLooper())
}
