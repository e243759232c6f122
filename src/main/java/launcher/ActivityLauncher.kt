package launcher

/** Listener of a swipe-dismiss layout: told the drag progress (1 at rest, 0 at full range) and to dismiss its host. */
interface ActivityLauncher {
    val host: Any?

    fun onDragProgress(progress: Float)

    fun dismiss()
}
