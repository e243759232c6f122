package animations

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

/** Fades the view to [toAlpha] over [duration] ms, starting now. */
fun View.fadeView(toAlpha: Float, duration: Long) {
    animate().alpha(toAlpha).setDuration(duration).start()
}

@JvmName("fadeViewOf")
fun fadeView(view: View, toAlpha: Float, duration: Long) = view.fadeView(toAlpha, duration)

fun View.fadeTo(toAlpha: Float, duration: Long) = fadeView(toAlpha, duration)

/** Runs the animation over [duration] ms, slowing down towards its end. */
fun ViewPropertyAnimator.applyDecelerateDuration(duration: Long): ViewPropertyAnimator =
    setInterpolator(DecelerateInterpolator()).setDuration(duration)

fun ViewPropertyAnimator.withDuration(duration: Long): ViewPropertyAnimator = applyDecelerateDuration(duration)

@JvmName("withDurationOf")
fun withDuration(animator: ViewPropertyAnimator, duration: Long): ViewPropertyAnimator = animator.applyDecelerateDuration(duration)
