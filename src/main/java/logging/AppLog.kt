package logging

/** The app's log tree: error-level lines through [DebugLogger]. */
object AppLog {
    @JvmStatic
    val tree: AppLog get() = this

    fun loge(vararg args: Any?) = DebugLogger.error(*args)
}
