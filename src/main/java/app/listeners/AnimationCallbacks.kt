/*
 * Reacts to animator events by owner kind. At the end, kind 1 tells a FloaterDialog it finished,
 * and kinds other than 0 and 1 bounce the QuestFragment's reward points view. Kind 0 only casts
 * the listener, and cancel and repeat do nothing.
 */
package app.listeners

import android.animation.Animator
import android.view.View
import app.util2.ViewUtils
import com.valnetec.cooking.ui.home.quest.QuestFragment

// kind tells which owner the listener belongs to
class AnimationCallbacks(
        private val listener: View.OnCreateContextMenuListener,
        private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val listen = listener as FloaterDialog
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val listen = listener as FloaterDialog
            }
            1 -> {
                val listen = listener as FloaterDialog
                listen.onAnimationFinished()
            }
            else -> {
                val listen = listener as QuestFragment
                // binding!! throws if the fragment's binding was cleared before the animation
                // ended.
                ViewUtils.animateBounce(listen.binding!!.questRewardPoints)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
