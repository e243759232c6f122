package app.listeners

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.share.ContextFragment
import campaigns.FlowData
import campaigns.FlowPage

/** Plotline's floating flow dialog that slides in from a screen edge. */
open class FloaterDialog(context: Context, theme: Int) : Dialog(context, theme), View.OnTouchListener {
    companion object {
        /** Read once by FlowDialogs before it builds a floater. */
        @JvmField
        val defaultStyle = 0
    }

    @JvmField
    var gravity = 0
    /** Whether the floater rests on the right screen edge (x [endX]) rather than the left one (x [startX]). */
    @JvmField
    var alignRight = false
    /** The activity the floater was shown over. */
    @JvmField
    var context: Activity? = null
    @JvmField
    var page: FlowPage? = null
    @JvmField
    var flow: FlowData? = null
    @JvmField
    var contextFragment: ContextFragment? = null
    @JvmField
    var screenWidth = 0
    /** The window's x offsets (from the screen centre) at the left and right edges. */
    @JvmField
    var startX = 0
    @JvmField
    var endX = 0
    /** The first page's image, the second page's view over it and the banner. */
    @JvmField
    var container: FrameLayout? = null
    @JvmField
    var secondaryView: View? = null
    @JvmField
    var gestureDetector: GestureDetector? = null
    private var downX = 0f
    private var downY = 0f
    private var windowX = 0
    private var windowY = 0

    /** Slides the window to the edge it rests on. */
    fun setPosition() {
        val window = window ?: return
        val animator = ValueAnimator.ofInt(window.attributes.x, if (alignRight) endX else startX)
        animator.addUpdateListener {
            val attributes = window.attributes
            attributes.x = it.animatedValue as Int
            window.attributes = attributes
            if (it.animatedFraction == 1f) onAnimationFinished()
        }
        animator.start()
    }

    /** The slide ended: the window stays exactly on its edge. */
    fun onAnimationFinished() {
        val window = window ?: return
        val attributes = window.attributes
        attributes.x = if (alignRight) endX else startX
        window.attributes = attributes
    }

    /** Drags the window with the finger; on release it slides to the nearer edge. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        val window = window ?: return false
        val attributes = window.attributes
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                windowX = attributes.x
                windowY = attributes.y
            }
            MotionEvent.ACTION_MOVE -> {
                attributes.x = windowX + (event.rawX - downX).toInt()
                attributes.y = windowY + (event.rawY - downY).toInt()
                window.attributes = attributes
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                alignRight = attributes.x > 0
                setPosition()
            }
        }
        return true
    }
}
