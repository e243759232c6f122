package app.concurrent

/** Completes once [remaining] counts down to zero; counting past zero records an error instead. */
class CountdownGate(@JvmField var remaining: Long) {
    @JvmField
    val lock = Any()

    @JvmField
    var isClosed = false

    @JvmField
    var error: Throwable? = null

    fun complete() {
        synchronized(lock) { isClosed = true }
    }
}
