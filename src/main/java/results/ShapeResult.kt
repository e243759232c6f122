package results

import android.graphics.RectF

/** Where a floating widget's anchor was found on screen (top-left, px). */
class ShapeResult(val x: Float, val y: Float) {
    /** The rect a shape of this size takes at the found position. */
    fun toRect(width: Int, height: Int): RectF? = RectF(x, y, x + width, y + height)
}
