package instrument

import com.facebook.internal.instrument.InstrumentUtility

/** Report-file helpers over the Facebook SDK's instrument utility. */
object ReportUtils {
    @JvmStatic
    fun isSdkThread(thread: Thread): Boolean = InstrumentUtility.isSDKRelatedThread(thread)

    @JvmStatic
    fun deleteReport(fileName: String?): Boolean = InstrumentUtility.deleteFile(fileName)
}
