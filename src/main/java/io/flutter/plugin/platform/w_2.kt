package io.flutter.plugin.platform

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Not Flutter: an R8-merged View.OnAttachStateChangeListener (view, target, kind) under this name. It
 * runs once, when the view gets attached. Kind 2: the reward picker's view (target) loses its bottom
 * padding, as RewardPickerDialog does at once when its root is already attached.
 */
class w_2(private val view: View, private val target: Any, private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        if (kind == 2) {
            (target as Fragment).view?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0) }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
