package log

import android.util.Log

/** Debug log lines for the background store's tasks. */
object Logger {
    /** [level] 1 debug, 2 warning, else error; [format] is a String.format pattern over [args]. */
    @JvmStatic
    fun log(tag: String, format: String, level: Int, vararg args: Any?) {
        val message = String.format(format, *args)
        when (level) {
            1 -> Log.d(tag, message)
            2 -> Log.w(tag, message)
            else -> Log.e(tag, message)
        }
    }

    @JvmStatic
    fun debug(tag: String, format: String, vararg args: Any?) = log(tag, format, 1, *args)
}
