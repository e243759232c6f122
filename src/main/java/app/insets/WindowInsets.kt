package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands each window-insets pass to [listener] with the view's padding and margins as they were when set, so the
 * listener can add the insets to them rather than to a previous pass's result.
 */
fun setWindowInsetsListener(view: View, listener: (View, WindowInsetsCompat, Insets, Insets) -> Unit) {
    val padding = Insets.of(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    val margins = if (lp == null) Insets.NONE else Insets.of(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        listener(v, insets, padding, margins)
        insets
    }
    if (view.isAttachedToWindow) ViewCompat.requestApplyInsets(view)
}
