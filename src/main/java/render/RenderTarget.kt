package render

/** Told when a flow has been displayed. */
interface RenderTarget {
    fun onDisplayed()
}
