package app.stream

/** Listener of a stream's events: messages, the count the peer may still send, failure and close. */
interface Writer {
    fun onMessages(payload: Payload)

    fun onCount(count: Int)

    fun onFailure(error: Throwable)

    fun onClosed(hasMore: Boolean)
}
