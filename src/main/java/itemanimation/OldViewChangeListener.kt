package itemanimation

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

/** Ends the fade-out of a changed item's old view: the view is reset and the animation dropped. */
class OldViewChangeListener(
    private val animator: ItemChangeAnimator,
    private val changeInfo: ChangeInfo,
    private val animation: ViewPropertyAnimatorCompat,
    private val holder: RecyclerView.ViewHolder,
) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        animation.setListener(null)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        changeInfo.oldHolder = null
        animator.changeAnimations.remove(holder)
    }

    override fun onAnimationCancel(view: View) {}
}
