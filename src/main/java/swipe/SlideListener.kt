package swipe

import com.r0adkll.slidr.model.SlidrListener

/**
 * A Slidr listener that only follows the slide: [onSlide] gets Slidr's fraction (1 shown, 0 slid
 * away). Closing is left to Slidr, which finishes the activity.
 */
interface SlideListener : SlidrListener {
    fun onSlide(fraction: Float)

    override fun onSlideChange(percent: Float) = onSlide(percent)

    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideOpened() {}

    override fun onSlideClosed(): Boolean = false
}
