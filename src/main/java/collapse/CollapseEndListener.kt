package collapse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/** After the collapse: hides the view and gives it back its layout params and [height]. */
class CollapseEndListener(
    private val animation: CollapseAnimation,
    private val layoutParams: ViewGroup.LayoutParams,
    private val height: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        animation.view.visibility = View.GONE
        layoutParams.height = height
        animation.view.layoutParams = layoutParams
    }
}
