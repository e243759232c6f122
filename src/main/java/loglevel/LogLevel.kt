package loglevel

/** Log levels, lowest first (compared by order). */
enum class LogLevel { Verbose, Debug, Info, Warn }
