package app.lanrelia

import com.r0adkll.slidr.model.SlidrListener
import com.valnetec.cooking.ui.recipe.details.RateActivity

/**
 * Slide listener of the rate sheet. Returning false from onSlideClosed lets Slidr finish the
 * screen itself once it is slid away.
 */
class RateDismissListener(val activity: RateActivity) : SlidrListener {
    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideChange(percent: Float) {}

    override fun onSlideOpened() {}

    override fun onSlideClosed(): Boolean = false
}
