package reactive

/** Receives the error that ends a stream. */
interface ErrorObserver {
    fun onError(e: Throwable)
}
