package app.ui.animation2

import app.callbacks.ReviewViewModel
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.utils.LottieValueAnimator
import java.util.WeakHashMap

/** The review screen's step: 1 once the answer buttons are shown after the question's progress bar filled. */
class ReviewState {
    var step = 0
}

private val reviewStates = WeakHashMap<ReviewViewModel, ReviewState>()

val ReviewViewModel.state: ReviewState
    get() = reviewStates.getOrPut(this) { ReviewState() }

/** The drawable's composition layer (Lottie keeps it private). */
val LottieDrawable.layer: CompositionLayer?
    get() = LottieDrawable::class.java.getDeclaredField("compositionLayer").apply { isAccessible = true }.get(this) as CompositionLayer?

/** The drawable's progress animator (Lottie keeps it private). */
val LottieDrawable.progressAnimator: LottieValueAnimator
    get() = LottieDrawable::class.java.getDeclaredField("animator").apply { isAccessible = true }.get(this) as LottieValueAnimator

fun LottieValueAnimator.animatedProgress(): Float = animatedValueAbsolute
