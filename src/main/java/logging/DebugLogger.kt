package logging

import timber.log.Timber

/** Debug log of the app: each call writes its arguments, space-separated, to Timber. */
object DebugLogger {
    @JvmStatic
    fun log(vararg args: Any?) = Timber.d(args.joinToString(" "))

    @JvmStatic
    fun debug(vararg args: Any?) = log(*args)

    @JvmStatic
    fun d(vararg args: Any?) = log(*args)

    @JvmStatic
    fun o(vararg args: Any?) = log(*args)

    @JvmStatic
    fun error(vararg args: Any?) = Timber.e(args.joinToString(" "))

    @JvmStatic
    fun logError(vararg args: Any?) = error(*args)
}
