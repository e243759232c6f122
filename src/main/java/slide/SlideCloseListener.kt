package slide

import com.r0adkll.slidr.model.SlidrListener

/**
 * R8-merged slide listeners of the sliding sheets ([kind] names the screen). Returning false from
 * onSlideClosed lets Slidr finish the screen itself once it is slid away.
 */
class SlideCloseListener(private val target: Any, private val kind: Int) : SlidrListener {
    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideChange(percent: Float) {}

    override fun onSlideOpened() {}

    override fun onSlideClosed(): Boolean = false
}
