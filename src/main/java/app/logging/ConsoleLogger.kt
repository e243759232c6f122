/*
 * Implements LogOutput by routing each level method through printLog, which decides by level order
 * whether to print the message to standard output.
 */
package app.logging

import logger.LogOutput
import loglevel.LogLevel

/** Simple console logger that prints messages from [LogLevel.Debug] upwards to stdout. */
class ConsoleLogger : LogOutput {

    override fun verbose(message: String) {
        printLog(LogLevel.Verbose, message)
    }

    override fun debug(message: String) {
        printLog(LogLevel.Debug, message)
    }

    override fun info(message: String) {
        printLog(LogLevel.Info, message)
    }

    override fun warn(message: String) {
        printLog(LogLevel.Warn, message)
    }

    companion object {
        @JvmStatic
        fun printLog(
            level: LogLevel,
            message: String,
        ) {
            // A level prints when Debug compares less than or equal to it, so Debug itself passes
            // and levels ordered before Debug are dropped.
            if (LogLevel.Debug.compareTo(level) <= 0) {
                println(message)
            }
        }
    }
}
