package itemanimation

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

/** Ends the fade-in of a changed item's new view: the view is reset and the animation dropped. */
class NewViewChangeListener(
    private val animator: ItemChangeAnimator,
    private val changeInfo: ChangeInfo,
    private val animation: ViewPropertyAnimatorCompat,
    private val holder: RecyclerView.ViewHolder,
    private val newView: View,
) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        animation.setListener(null)
        newView.alpha = 1f
        newView.translationX = 0f
        newView.translationY = 0f
        changeInfo.newHolder = null
        animator.changeAnimations.remove(holder)
    }

    override fun onAnimationCancel(view: View) {}
}
