package video

/** Reports the videos a story entry played. */
interface Item {
    fun trackVideoWatched(videoId: String)
}
