/*
 * Feeds every touch event to a gesture detector built around GestureHandler; PlaylistPager
 * attaches one instance to both the background and the pager's list.
 */
package ui.recipe.playlist

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.gesture.GestureHandler
import app.recipe.ui.BaseActivity

class TouchGestureListener(
    val owner: PlaylistPager,
    val enabled: Boolean,
    context: BaseActivity
) : View.OnTouchListener {
    val detector: GestureDetectorCompat

    init {
        detector = GestureDetectorCompat(context, GestureHandler(this, 4))
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning the detector's result consumes handled events, so the view's own touch
        // handling is skipped for them.
        return detector.onTouchEvent(event)
    }
}
