package app.video

/** Told when a player's media is ready to show. */
interface VideoSink {
    fun onReady()
}
