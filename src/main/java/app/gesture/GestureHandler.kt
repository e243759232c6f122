package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import ui.recipe.playlist.TouchGestureListener
import kotlin.math.abs

/**
 * R8-merged gesture listener (target, kind). Kind 4 is the recipe pager's: a tap opens the current
 * recipe's details, and so does an upward fling when the pager's listener is enabled. Touches are
 * not claimed on down, so the pager keeps its own swiping.
 */
class GestureHandler(private val target: Any, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        (target as TouchGestureListener).owner.openRecipeDetail(false)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val listener = target as TouchGestureListener
        if (!listener.enabled || velocityY >= 0 || abs(velocityY) <= abs(velocityX)) return false
        listener.owner.openRecipeDetail(false)
        return true
    }
}
