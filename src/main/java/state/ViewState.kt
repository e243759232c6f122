package state

import android.graphics.RectF

/** Where the shown Plotline floating widget is anchored; reset when the anchor is lost. */
object ViewState {
    @JvmStatic
    var anchor: RectF? = null

    @JvmStatic
    fun reset() {
        anchor = null
    }
}
