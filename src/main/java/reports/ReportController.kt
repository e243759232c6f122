package reports

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/** The crash reporter's controller: sends the cached reports and tells when that is done. */
class ReportController(@JvmField val reportManager: ReportManager, @JvmField val executors: Executors) {
    @JvmField
    val sendCompletion = TaskCompletionSource<Void?>()

    interface ReportManager {
        /** Logs the app exceptions recorded since the last start as analytics events. */
        fun logAppExceptionEvents()

        fun sendReports(sessionId: String?, executor: Executor)
    }

    class Executors(@JvmField val executor: Executor)

    companion object {
        /** Readies the reports for sending: the recorded app exceptions are logged first. */
        @JvmStatic
        fun prepare(controller: ReportController) {
            controller.reportManager.logAppExceptionEvents()
        }
    }
}
