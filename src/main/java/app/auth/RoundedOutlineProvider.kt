package app.auth

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as its bounds with corners rounded by [radius] pixels, for clipping and shadow. */
class RoundedOutlineProvider(private val radius: Float, private val kind: Int = 0) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
