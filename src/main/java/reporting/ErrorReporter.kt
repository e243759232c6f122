package reporting

/** Reports an error when a session event arrives. */
interface ErrorReporter {
    fun report()
}
