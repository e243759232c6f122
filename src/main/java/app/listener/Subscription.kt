package app.listener

/** A subscription that can be cancelled. */
interface Subscription {
    fun cancel()
}
