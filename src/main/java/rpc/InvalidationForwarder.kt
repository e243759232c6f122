package rpc

/** Told when cached data became invalid. */
fun interface InvalidationForwarder {
    fun onInvalidate()
}
