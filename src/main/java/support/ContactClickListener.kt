package support

import android.util.Log
import errors.ErrorCode

/** The preinstall service client's log. */
object ContactClickListener {
    @JvmStatic
    fun reportError(code: ErrorCode, error: Throwable) {
        Log.e("Ignite", code.name, error)
    }

    @JvmStatic
    fun logFormatted(format: String, vararg args: Any?) {
        Log.d("Ignite", String.format(format, *args))
    }
}
