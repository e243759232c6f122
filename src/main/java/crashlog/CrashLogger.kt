package crashlog

import android.util.Log

/** Crashlytics' logger, tag FirebaseCrashlytics. */
class CrashLogger {
    fun canLog(level: Int): Boolean = Log.isLoggable("FirebaseCrashlytics", level)

    fun debug(message: String) {
        if (canLog(Log.DEBUG)) Log.d("FirebaseCrashlytics", message)
    }

    fun error(message: String, e: Throwable?) {
        if (canLog(Log.ERROR)) Log.e("FirebaseCrashlytics", message, e)
    }

    companion object {
        @JvmField
        val instance = CrashLogger()
    }
}
