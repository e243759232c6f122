/*
 * Handles the response to an error report upload by deleting each uploaded report's file once the
 * server answers with no error and a JSON body whose "success" field is true. Any other response
 * leaves the files in place. Mode 0 also checks CrashGuard and sends any throwable to it; other
 * modes catch only JSONException.
 */
package app.anr

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import instrument.ErrorReport
import instrument.ReportUtils
import org.json.JSONException
import shield.CrashGuard

class ReportCallback(
    val validReports: List<ErrorReport>,
    val mode: Int
) : GraphRequest.Callback {


    override fun onCompleted(response: GraphResponse) {
        when (mode) {
            0 -> {
                val reports = validReports
                if (CrashGuard.isCrashing(AnrReportUploader::class.java)) return

                try {
                    try {
                        if (response.error == null) {
                            val result = response.jsonObject
                            // With org.json, getBoolean throws JSONException when "success" is
                            // missing or not a boolean; that exception is caught and ignored, so
                            // no files are deleted.
                            if (result?.getBoolean("success") == true) {
                                for (report in reports) {
                                    ReportUtils.deleteReport(report.fileName)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(AnrReportUploader::class.java, e)
                }
            }

            else -> {

                // This path has no CrashGuard check, so a throwable other than JSONException
                // reaches the caller.
                val reports = validReports

                try {
                    if (response.error == null) {
                        val result = response.jsonObject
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
