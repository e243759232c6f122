/*
 * Counts the quest screen's reward points up from the number currently shown to the user's score,
 * then bounces the view through AnimationCallbacks kind 2.
 */
package app.quest

import android.animation.ValueAnimator
import app.listeners.AnimationCallbacks
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.ui.home.quest.QuestFragment
import app.ui.animation2.ViewAnimationUpdateListener as AnimationUpdateListener

class AnimateScoreCoroutine(
    private val activity: QuestFragment,
    private val user: User
) {

    operator fun invoke() {
        // The shown text must parse as an integer or toInt throws. For example, "120" with a score
        // of 150 animates 120 to 150.
        val values = intArrayOf(activity.binding!!.questRewardPoints.text.toString().toInt(), user.getScore())
        val valueAnimator = ValueAnimator.ofInt(*values)
        // The animation waits 300 ms, then runs for 500 ms.
        valueAnimator.startDelay = 300
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener(AnimationUpdateListener(activity, 6))
        valueAnimator.addListener(AnimationCallbacks(activity, 2))
        valueAnimator.start()
    }
}
