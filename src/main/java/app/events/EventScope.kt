package app.events

/** Told on the main thread whether an image load succeeded. */
interface EventScope {
    fun onImageLoaded(success: Boolean)
}
