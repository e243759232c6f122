package app.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the user swipe [view] away upwards: it follows the finger, and released past a third of its
 * height it calls [onDismiss]; otherwise it slides back.
 */
class SwipeDismissTouchListener(private val view: View) : View.OnTouchListener {
    var onDismiss: (() -> Unit)? = null
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> view.translationY = minOf(0f, event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (-view.translationY > view.height / 3f) {
                    onDismiss?.invoke()
                }
                view.animate().translationY(0f).start()
            }
        }
        return true
    }
}
