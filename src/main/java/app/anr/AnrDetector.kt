/*
 * Checks the system's list of processes in an error state for one that is not responding and has
 * this app's uid, then saves an instrument event built from that process's short message and the
 * main thread's current stack, written as a JSON array of frame strings. The last saved stack
 * string is kept in the object so that an unchanged stack is not saved again on the next call. The
 * method returns at once while CrashGuard reports this class as crashing, and any throwable raised
 * inside is handed to CrashGuard.handle.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.s_2
import com.facebook.internal.instrument.InstrumentData.Builder as EventBuilder
import instrument.ReportUtils
import org.json.JSONArray
import shield.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    val executor = s_2(7)
    val appUid: Int = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastReportedStack = ""

    fun reportAnr(am: ActivityManager) {
        if (CrashGuard.isCrashing(AnrDetector::class.java)) return

        try {
            val processes = am.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == appUid) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackElements = mainThread.stackTrace
                        val stack = JSONArray()
                        for (element in stackElements) {
                            stack.put(element.toString())
                        }
                        val stackString = stack.toString()
                        // Saves only when the stack string differs from the last saved one and
                        // ReportUtils.isSdkThread accepts the main thread; lastReportedStack
                        // changes only on a save, so repeated calls during one freeze produce one
                        // event.
                        if (stackString != lastReportedStack && ReportUtils.isSdkThread(mainThread)) {
                            lastReportedStack = stackString
                            EventBuilder.build(process.shortMsg, stackString).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(AnrDetector::class.java, e)
        }
    }
}
