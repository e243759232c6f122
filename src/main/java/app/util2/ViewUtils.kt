package app.util2

import android.view.View
import android.view.animation.BounceInterpolator

/** Static forms of the view helpers, for callers written against a ViewUtils object. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.setVisible()

    @JvmStatic
    fun hide(view: View) = view.setGone()

    /** Pops the view up a little, then lets it bounce back to its size. */
    @JvmStatic
    fun animateBounce(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setInterpolator(BounceInterpolator()).setDuration(300).start()
        }.start()
    }
}
