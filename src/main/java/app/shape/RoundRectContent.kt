/*
 * Produces the outline of an animated rounded rectangle centred on its position. Position, size
 * and corner radius are keyframe animations registered on the layer. A change in any of them, or
 * in a collected trim path, clears the cached path and invalidates the drawable. getPath clamps
 * the radius to half the shorter side, then traces the right edge downward. It then draws the
 * corners bottom-right, bottom-left, top-left and top-right, each as a quarter arc when the radius
 * is positive.
 */
package app.shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import animatable.PointFValueSource
import animation.AnimationListener
import animation.BaseKeyframeAnimation
import animation.FloatKeyframeAnimation
import callback.ValueCallback
import core.ContentDrawable
import core.PropertyKeys
import keypath.KeyPath
import kotlin.jvm.internal.K_2
import kotlin.math.min
import layer.BaseLayer
import model.RoundedRectangleShape
import utils.KeyPathResolver

internal class RoundRectContent(
    private val drawable: ContentDrawable,
    layer: BaseLayer,
    roundedRect: RoundedRectangleShape,
) : AnimationListener,
    KeyPathElementContent,
    PathContent {

    override val name: String = roundedRect.name
    private val hidden: Boolean = roundedRect.hidden
    private val position: BaseKeyframeAnimation<*, PointF> = roundedRect.position.createAnimation()
    private val size: BaseKeyframeAnimation<*, PointF> = (roundedRect.size as PointFValueSource).createAnimation()
    private val cornerRadius: FloatKeyframeAnimation = roundedRect.cornerRadius.createAnimation()
    private val path = Path()
    private val rect = RectF()
    /**
     * While true, getPath returns the cached path without reading any animation.
     */
    var pathValid: Boolean = false
    private val trimPaths = K_2(1, false)
    private var cornerRadiusCallback: BaseKeyframeAnimation<*, Float>? = null

    init {
        layer.addAnimation(position)
        layer.addAnimation(size)
        layer.addAnimation(cornerRadius)

        position.addUpdateListener(this)
        size.addUpdateListener(this)
        cornerRadius.addUpdateListener(this)
    }

    override fun onValueChanged() {
        pathValid = false
        drawable.invalidateSelf()
    }

    override fun setContents(contentsBefore: List<Content>, contentsAfter: List<Content>) {
        for (i in contentsBefore.indices) {
            val content = contentsBefore[i]
            if (content is TrimPathContent && content.type == 1) {
                trimPaths.a.add(content)
                content.addListener(this)
            } else if (content is ShapeModifierContent) {
                // Each later modifier replaces the earlier one, so the last modifier before this
                // content wins.
                cornerRadiusCallback = content.radiusAnimation
            }
        }
    }

    override fun resolveKeyPath(
        keyPath: KeyPath,
        keyPathDepth: Int,
        accumulator: ArrayList<KeyPath>,
        currentPartialKeyPath: KeyPath,
    ) {
        KeyPathResolver.resolveKeyPath(keyPath, keyPathDepth, accumulator, currentPartialKeyPath, this)
    }

    /**
     * Keys are matched by identity, and the casts are unchecked. A callback of the wrong value
     * type therefore fails only when its value is read.
     */
    override fun <T : Any> addValueCallback(callback: ValueCallback<T>, value: T?) {
        if (value === PropertyKeys.RECTANGLE_SIZE) {
            size.setValueCallback(callback as ValueCallback<PointF>)
        } else if (value === PropertyKeys.POSITION) {
            position.setValueCallback(callback as ValueCallback<PointF>)
        } else if (value === PropertyKeys.CORNER_RADIUS) {
            cornerRadius.setValueCallback(callback as ValueCallback<Float>)
        }
    }

    override fun getPath(): Path {
        if (pathValid) {
            return path
        }
        path.reset()

        if (hidden) {
            pathValid = true
            return path
        }

        val size = size.getValue() as PointF
        // Example: size 100x60 gives half extents 50 and 30, so no radius can exceed 30.
        val halfWidth = size.x / 2f
        val halfHeight = size.y / 2f
        var radius = if (cornerRadius == null) 0f else cornerRadius.getFloatValue()
        // The modifier's radius applies only when the rectangle's own radius is exactly zero.
        if (radius == 0f && cornerRadiusCallback != null) {
            radius = min(cornerRadiusCallback!!.getValue() as Float, min(halfWidth, halfHeight))
        }
        val maxRadius = min(halfWidth, halfHeight)
        // With size 100x60, a radius of 40 becomes 30, turning the short sides into semicircles.
        if (radius > maxRadius) {
            radius = maxRadius
        }

        // Position is the centre. With centre (0,0), size 100x60 and radius 10, the path starts at
        // (50,-20) and runs down the right edge to (50,20).
        val pointF = position.getValue() as PointF
        path.moveTo(pointF.x + halfWidth, pointF.y - halfHeight + radius)
        path.lineTo(pointF.x + halfWidth, pointF.y + halfHeight - radius)
        if (radius > 0) {
            rect.set(
                pointF.x + halfWidth - 2 * radius,
                pointF.y + halfHeight - 2 * radius,
                pointF.x + halfWidth,
                pointF.y + halfHeight,
            )
            // The box is the 2*radius square in the corner, (30,10)-(50,30) in the example. With y
            // pointing down, angles 0 to 90 sweep from its right side to its bottom, and
            // forceMoveTo false joins the arc to the previous line.
            path.arcTo(rect, 0f, 90f, false)
        }
        path.lineTo(pointF.x - halfWidth + radius, pointF.y + halfHeight)
        if (radius > 0) {
            rect.set(
                pointF.x - halfWidth,
                pointF.y + halfHeight - 2 * radius,
                pointF.x - halfWidth + 2 * radius,
                pointF.y + halfHeight,
            )
            path.arcTo(rect, 90f, 90f, false)
        }
        path.lineTo(pointF.x - halfWidth, pointF.y - halfHeight + radius)
        if (radius > 0) {
            rect.set(
                pointF.x - halfWidth,
                pointF.y - halfHeight,
                pointF.x - halfWidth + 2 * radius,
                pointF.y - halfHeight + 2 * radius,
            )
            path.arcTo(rect, 180f, 90f, false)
        }
        path.lineTo(pointF.x + halfWidth - radius, pointF.y - halfHeight)
        if (radius > 0) {
            rect.set(
                pointF.x + halfWidth - 2 * radius,
                pointF.y - halfHeight,
                pointF.x + halfWidth,
                pointF.y - halfHeight + 2 * radius,
            )
            path.arcTo(rect, 270f, 90f, false)
        }
        // The top-right arc ends at the start point, so close only seals the contour.
        path.close()

        trimPaths.c(path)

        pathValid = true
        return path
    }
}
