package app.util2

import android.view.View

/** A short bounce on [view] (it swells to 120% and settles back), the like button's tap feedback. */
fun ViewUtils.animateBounce(view: View) {
    view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }.start()
}
