package logger

/** Where log messages go, one method per level. */
interface LogOutput {
    fun verbose(message: String)
    fun debug(message: String)
    fun info(message: String)
    fun warn(message: String)
}
