package app.ui.animation

import android.view.View
import android.view.ViewGroup
import util.DensityUtils

/** Sets the view's margins in px (left, top, right, bottom, then end); a view without margin params is left as it is. */
fun DensityUtils.setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int, end: Int) {
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    params.marginEnd = end
    view.layoutParams = params
}
