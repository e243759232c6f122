package app.anr

import com.facebook.l
import com.facebook.p_2
import instrument.ErrorReport
import instrument.ReportUtils
import org.json.JSONException
import shield.CrashGuard

/**
 * Reports are deleted only when the response has no error in c and d has "success" true. Otherwise
 * they stay on disk.
 */
class ReportCallback(
    val validReports: List<ErrorReport>,
    val mode: Int
) : l {


    override fun a(response: p_2) {
        when (mode) {
            0 -> {
                val reports = validReports
                // Mode 0 is skipped while CrashGuard flags AnrReportSender, and its Throwables go
                // to CrashGuard.
                if (CrashGuard.isCrashing(AnrReportSender::class.java)) return

                try {
                    try {
                        if (response.c == null) {
                            val result = response.d
                            if (result?.getBoolean("success") == true) {
                                for (report in reports) {
                                    ReportUtils.deleteReport(report.fileName)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(AnrReportSender::class.java, e)
                }
            }

            else -> {

                val reports = validReports

                // In other modes, Throwables other than JSONException propagate to the caller.
                try {
                    if (response.c == null) {
                        val result = response.d
                        if (result?.getBoolean("success") == true) {
                            for (report in reports) {
                                ReportUtils.deleteReport(report.fileName)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }

    }
}
