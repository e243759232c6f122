package debug

import logging.DebugLogger

/** Where the app's debug messages go. */
object DebugConfig {
    @JvmStatic
    val logger: DebugLogger = DebugLogger

    @JvmStatic
    fun getInstance(): DebugLogger = logger

    @JvmStatic
    fun debug(vararg args: Any?) = logger.debug(*args)
}
