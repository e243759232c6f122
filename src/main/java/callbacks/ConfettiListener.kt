package callbacks

import android.app.Activity
import com.r0adkll.slidr.model.SlidrListener

/** Follows a screen's slide-away; closing it is left to Slidr, which finishes the screen. */
class ConfettiListener(private val activity: Activity, val kind: Int) : SlidrListener {
    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideChange(percent: Float) {}

    override fun onSlideOpened() {}

    override fun onSlideClosed(): Boolean = false
}
