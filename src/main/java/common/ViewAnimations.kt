package common

import android.view.View
import android.view.ViewPropertyAnimator
import animations.applyDecelerateDuration
import animations.fadeView

/** The sliding sheets' entry animations: a decelerating move of [duration] ms, and a fade of the overlay. */
object ViewAnimations {
    @JvmStatic
    fun withDuration(animator: ViewPropertyAnimator, duration: Long): ViewPropertyAnimator = animator.applyDecelerateDuration(duration)

    @JvmStatic
    fun animateAlpha(view: View, toAlpha: Float, duration: Long) = view.fadeView(toAlpha, duration)
}
