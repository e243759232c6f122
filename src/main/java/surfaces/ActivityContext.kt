package surfaces

import android.graphics.Canvas

/** A drawable surface with a lifecycle. */
interface ActivityContext {
    fun draw(canvas: Canvas): Boolean
    fun reset()
    fun destroy()
}
