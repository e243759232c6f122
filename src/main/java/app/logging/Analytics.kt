package app.logging

object Analytics {
    /** Fails with IllegalStateException carrying [message] when [condition] is false. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
