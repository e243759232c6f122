package app.bridge

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.r0adkll.slidr.model.SlidrConfig

/**
 * Holds a screen's content view, which can be dragged away to dismiss the screen. The drag rules are
 * the [UiJsonUtils] kind of the config's position (LEFT 0, RIGHT 1, TOP 2, BOTTOM 3, VERTICAL 4, HORIZONTAL 5).
 */
class SwipeDismissLayout(context: Context, @JvmField val contentView: View, @JvmField val config: SlidrConfig) :
    FrameLayout(context) {
    /** A launcher.ActivityLauncher, told the drag progress and when to dismiss. */
    @JvmField
    var listener: Any? = null

    /** Dimming drawn behind the content: scrimStartAlpha at rest, fading toward scrimEndAlpha. */
    private var scrimAlpha = config.scrimStartAlpha

    private val rules = UiJsonUtils(this, config.position.ordinal)

    @JvmField
    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, config.sensitivity, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = rules.isCapturedView(child)
        override fun getViewHorizontalDragRange(child: View) = rules.getHorizontalRange()
        override fun getViewVerticalDragRange(child: View) = rules.getVerticalRange()
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = rules.clampHorizontal(left)
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = rules.clampVertical(top)
        override fun onViewReleased(child: View, xvel: Float, yvel: Float) = rules.onViewReleased(child, xvel, yvel)
        override fun onViewPositionChanged(child: View, left: Int, top: Int, dx: Int, dy: Int) = rules.dispatchOffset(left, top)
        override fun onViewDragStateChanged(state: Int) = rules.onScrollStateChanged(state)
    })

    init {
        setWillNotDraw(false)
        addView(contentView)
    }

    val horizontalRange: Int
        get() = width

    val verticalRange: Int
        get() = height

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor((config.scrimColor and 0xFFFFFF) or ((scrimAlpha * 255).toInt() shl 24))
    }

    companion object {
        /** Sets the dimming for a drag progress (1 at rest, 0 at full range). */
        @JvmStatic
        fun applyProgress(layout: SwipeDismissLayout, progress: Float) {
            val config = layout.config
            layout.scrimAlpha = config.scrimEndAlpha + (config.scrimStartAlpha - config.scrimEndAlpha) * progress
            layout.invalidate()
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int = Math.max(min, Math.min(max, value))
    }
}
