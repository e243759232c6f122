package listeners

import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import swipe.SlideListener

/** The quest details sheet's slide (kind 15): the overlay fades with it. */
class QuestDetailsListener(private val activity: QuestDetailsActivity, private val kind: Int) : SlideListener {
    override fun onSlide(fraction: Float) {
        activity.binding.questDetailsOverlay.alpha = fraction * .6f
    }
}
