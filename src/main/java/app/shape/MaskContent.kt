/*
 * Produces the clip path of an animated mask. A shape keyframe animation supplies the outline,
 * setContents attaches earlier trim paths and shape modifiers, and getPath rebuilds the path only
 * when the cache is invalid. Any change in a listened animation runs onValueChanged, which clears
 * the cache and asks the drawable to redraw.
 */
package app.shape

import android.graphics.Path
import animation.AnimationListener
import animation.ShapeKeyframeAnimation
import callback.ValueCallback
import core.ContentDrawable
import core.PropertyKeys
import keypath.KeyPath
import kotlin.jvm.internal.K_2
import layer.BaseLayer
import model.MaskShape
import utils.KeyPathResolver

internal class MaskContent(
    private val drawable: ContentDrawable,
    layer: BaseLayer,
    mask: MaskShape,
) : PathContent, AnimationListener, KeyPathElementContent {

    override val name: String = mask.name
    private val hidden: Boolean = mask.hidden
    private val pathAnimation: ShapeKeyframeAnimation =
        ShapeKeyframeAnimation(mask.shapePath.keyframes as List<Nothing>)
    private val path = Path()
    private val trimPaths = K_2(1, false)
    /**
     * While true, getPath returns the cached path unless a value callback is set.
     */
    private var pathValid: Boolean = false

    init {
        layer.addAnimation(pathAnimation)
        pathAnimation.addUpdateListener(this)
    }

    override fun onValueChanged() {
        pathValid = false
        drawable.invalidateSelf()
    }

    override fun setContents(contentsBefore: List<Content>, contentsAfter: List<Content>) {
        var shapeModifierContents: MutableList<ShapeModifierContent>? = null
        for (i in contentsBefore.indices) {
            val content = contentsBefore[i]
            // Only type 1 trim paths and shape modifiers that come before the mask are used;
            // contentsAfter is ignored.
            if (content is TrimPathContent && content.type == 1) {
                trimPaths.a.add(content)
                content.addListener(this)
            } else if (content is ShapeModifierContent) {
                if (shapeModifierContents == null) {
                    shapeModifierContents = ArrayList()
                }
                content.radiusAnimation.addUpdateListener(this)
                shapeModifierContents.add(content)
            }
        }
        // Stays null when no shape modifier precedes the mask.
        pathAnimation.shapeModifiers = shapeModifierContents
    }

    override fun resolveKeyPath(
        keyPath: KeyPath,
        keyPathDepth: Int,
        accumulator: ArrayList<KeyPath>,
        currentPartialKeyPath: KeyPath,
    ) {
        KeyPathResolver.resolveKeyPath(keyPath, keyPathDepth, accumulator, currentPartialKeyPath, this)
    }

    override fun <T : Any> addValueCallback(callback: ValueCallback<T>, value: T?) {
        // Keys are compared by identity, so only PropertyKeys.PATH itself installs a callback.
        if (value === PropertyKeys.PATH) {
            pathAnimation.setValueCallback(callback)
        }
    }

    override fun getPath(): Path {
        // With a value callback set, the path is rebuilt on every call.
        if (pathValid && pathAnimation.valueCallback == null) {
            return path
        }
        path.reset()
        if (hidden) {
            pathValid = true
            return path
        }
        // With no animated value, the reset empty path is returned and pathValid stays false, so
        // the next call tries again.
        val element = pathAnimation.getValue() as Path? ?: return path
        path.set(element)
        // EVEN_ODD makes overlapping sub-paths cut holes instead of adding together.
        path.fillType = Path.FillType.EVEN_ODD
        trimPaths.c(path)
        pathValid = true
        return path
    }
}
