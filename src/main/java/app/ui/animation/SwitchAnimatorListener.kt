/*
 * Implements one AnimatorListenerAdapter that serves many unrelated animations. The integer type
 * given at construction picks a branch in each of the start, end and repeat callbacks, and target
 * is cast to the class that branch expects. A type with no branch in a callback falls through to
 * the adapter's default behaviour. Only the loading-button and cache types act on both start and
 * end. The three colour-index types act only on repeats, and the rest act only on end. A target of
 * the wrong class for its type fails with ClassCastException at the first cast.
 */
package app.ui.animation

import theme.ContactSource
import util.DensityUtils
import com.flod.loadingbutton.LoadingButton.OnLoadingListener as LoadingListener
import app.dispatch2.ModeDispatcher
import app.listeners.PipVideoDialog
import app.listeners.AuraManager
import app.progress.RotatingColorAnimator
import app.progress.SequentialColorAnimator
import app.progress.AlternatingColorAnimator
import com.flod.loadingbutton.LoadingButton
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.motion.MaterialBottomContainerBackHelper as SwipeController
import effects.EndAction
import java.lang.ref.Reference
import cache.CacheResult
import indicator.LoopingIndicator
import collapse.CollapseAnimation
import collapse.CollapseEndListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Shared [AnimatorListenerAdapter] whose behaviour is selected by [type];
 * [target] is the object the selected case works on.
 */
class SwitchAnimatorListener(
    val target: Any,
    val type: Int,
) : AnimatorListenerAdapter() {

    /**
     * The loading-button type takes one of two paths keyed on the button's N flag. The end branch
     * flips N, so successive runs alternate between the two paths here.
     */
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            SWITCH_ANIM_LOADINGBUTTON_STATE -> {
                val button = target as LoadingButton
                if (!button.N) {
                    button.v = 1
                    button.M = true
                    LoadingButton.x(button, TextView.BufferType.NORMAL)
                    button.setCompoundDrawablePadding(0)
                    button.setCompoundDrawablesRelative(button.H, null, null, null)
                    button.t = false
                } else {
                    button.E()
                    button.v = 4
                }
            }
            // On start, the cache type only sets v to 3 on its wrapped button; the rest of its
            // work happens in onAnimationEnd.
            SWITCH_ANIM_CACHE_STATE -> {
                super.onAnimationStart(animation)
                val c = (target as CacheResult).button
                c.v = 3
            }
            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * AnimatorListenerAdapter's end callback fires both when the animator finishes and when it is
     * cancelled, so every branch below also runs on cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            SWITCH_ANIM_HIDEBOTTOM_BEHAVIOR_END -> {
                // Drop the finished animator reference
                MaterialInternals.set(target as HideBottomViewOnScrollBehavior<*>, "currentAnimator", null)
            }
            // Commits the hidden state through MaterialInternals once the animation ends, then
            // requests a new layout. The view reference is checked first because a weak or soft
            // reference can be cleared and return null.
            SWITCH_ANIM_BOTTOMSHEET_HIDDEN_END -> {
                val sheet = target as BottomSheetBehavior<*>
                MaterialInternals.setStateInternal(sheet, BottomSheetBehavior.STATE_HIDDEN)
                val reference: Reference<*>? = MaterialInternals.viewRef(sheet)
                if (reference != null && reference.get() != null) {
                    (MaterialInternals.viewRef(sheet).get() as View).requestLayout()
                }
            }
            // In full-screen mode the window is stretched to fullWidth by fullHeight at the origin
            // with no gravity, and its background loses its corner radius. Otherwise
            // applyPipLayout sets the layout. Both paths end by invalidating and relayouting
            // contentView and rootLayout.
            SWITCH_ANIM_PIPVIDEO_END -> {
                val dialog = target as PipVideoDialog
                super.onAnimationEnd(animation)
                if (dialog.isFullScreen) {
                    dialog.window!!.setLayout(dialog.fullWidth, dialog.fullHeight)
                    val lp = dialog.window!!.attributes
                    lp.x = 0
                    lp.y = 0
                    lp.gravity = Gravity.NO_GRAVITY
                    dialog.window!!.attributes = lp
                    // Black is the default fill. The configured player colour replaces it only
                    // when it passes isValidColor and its alpha is not zero.
                    val cd = dialog.background
                    cd.setCornerRadius(0f)
                    cd.setColor(Color.BLACK)
                    // Use the configured background colour unless its alpha is zero
                    if (ContactSource.isValidColor(dialog.data.config.player.backgroundColor)) {
                        val color = dialog.data.config.player.backgroundColor
                        // Alpha is read only from a nine-character colour. For example,
                        // "#00FF0000" gives substring "00", so alpha is 0 and the fill stays
                        // black. Any other valid length counts as 255.
                        val alpha = if (!ContactSource.isValidColor(color)) {
                            0
                        } else if (color.length != 9) {
                            255
                        } else {
                            Integer.parseInt(color.substring(1, 3), 16)
                        }
                        if (alpha != 0) {
                            cd.setColor(Color.parseColor(dialog.data.config.player.backgroundColor))
                        }
                    }
                    dialog.window!!.setBackgroundDrawable(cd)
                    val play = dialog.contentView!!
                    val params = play.layoutParams
                    params.width = dialog.fullWidth
                    params.height = dialog.fullHeight
                    // The expand and minimize buttons are swapped only when showButtons is set,
                    // but closeButton gets new margins whenever it exists.
                    if (dialog.expandButton != null && dialog.showButtons) {
                        dialog.expandButton!!.setVisibility(View.GONE)
                    }
                    if (dialog.minimizeButton != null && dialog.showButtons) {
                        dialog.minimizeButton!!.setVisibility(View.VISIBLE)
                    }
                    if (dialog.closeButton != null) {
                        DensityUtils.setMargins(
                            dialog.closeButton,
                            dialog.startMargin,
                            dialog.topInset + dialog.margin,
                            0,
                            0,
                            dialog.margin
                        )
                    }
                    // The new width and height take effect when the params are reassigned here,
                    // after the button changes.
                    play.setLayoutParams(params)
                    // stateListener is optional. When it is present it receives isFullScreen,
                    // which is always true on this path.
                    val manager: AuraManager? = dialog.stateListener
                    manager?.setState(dialog.isFullScreen)
                } else {
                    dialog.applyPipLayout()
                }
                dialog.contentView!!.invalidate()
                dialog.rootLayout.invalidate()
                dialog.contentView!!.requestLayout()
                dialog.rootLayout.requestLayout()
            }
            SWITCH_ANIM_HOLDER_TRANSLATE_RESET -> {
                // Reset the vertical translation
                val sh = target as SwipeController
                // Both the vertical offset and the back progress are reset to zero.
                MaterialInternals.view(sh).setTranslationY(0f)
                sh.updateBackProgress(0f)
            }
            SWITCH_ANIM_TIPVIEW_GONE -> {
                // Hide the view
                val tv = target as View
                tv.visibility = View.GONE
            }
            SWITCH_ANIM_SINKBIND_HIDE -> {
                // The dispatcher's secondary must be an EndAction; its perform runs each time this
                // animation ends.
                val mm = (target as ModeDispatcher).secondary as EndAction
                mm.perform()
            }
            // Follows the same steps as the bottom-sheet branch, but on a SideSheetBehavior, with
            // the state given as the literal 5.
            SWITCH_ANIM_SIDESHEET_HIDDEN_END -> {
                val sheet = target as SideSheetBehavior<*>
                MaterialInternals.setStateInternal(sheet, 5)
                val reference: Reference<*>? = MaterialInternals.viewRef(sheet)
                if (reference != null && reference.get() != null) {
                    (MaterialInternals.viewRef(sheet).get() as View).requestLayout()
                }
            }
            // On the clear-N path, v becomes 2 and H is started only if it is not already running.
            // N is then set, so the next start takes the other path. On that other path, M and N
            // are cleared and F is called.
            SWITCH_ANIM_LOADINGBUTTON_STATE -> {
                val lb = target as LoadingButton
                if (!lb.N) {
                    lb.v = 2
                    if (!lb.H.isRunning) lb.H.start()
                    lb.N = true
                } else {
                    lb.M = false
                    lb.N = false
                    lb.F()
                }
            }
            SWITCH_ANIM_CACHE_STATE -> {
                val cacheResult = target as CacheResult
                val isLoading = cacheResult.repeat
                val c = cacheResult.button
                if (isLoading) c.postDelayed(cacheResult.nextAction, cacheResult.delayMillis)
                val api: LoadingListener? = c.I
                if (api != null) {
                    api.onCompleted(!c.O)
                }
            }
            SWITCH_ANIM_BARINDICATOR_END -> {
                // Reset and start the animation again
                val ind = target as LoopingIndicator
                // reset runs before the animator restarts, so each loop begins from the reset
                // state.
                ind.reset()
                ind.animator.start()
            }
            SWITCH_ANIM_VISUAL_HIDE_END -> {
                // Collapse the view's height down to 1px
                val callback = target as CollapseAnimation
                val transformView = callback.view
                val lastLayoutParams = transformView.layoutParams
                // The starting height is captured before any frame changes it. CollapseEndListener
                // gets that height and the original params; for example, a 240px view animates 240
                // down to 1.
                val translator = ValueAnimator.ofInt(transformView.height, 1)
                translator.setDuration(callback.duration)
                translator.addListener(CollapseEndListener(callback, lastLayoutParams, transformView.height))
                // Each frame writes the animated value into the layout params and reassigns them,
                // which triggers a relayout.
                translator.addUpdateListener {
                    val lp = transformView.layoutParams
                    lp.height = (it.animatedValue as Int)
                    transformView.layoutParams = lp
                }
                translator.start()
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Each repeat advances a colour index modulo the size of indicatorColors, wrapping back to 0.
     * An empty colour array would make the modulo throw ArithmeticException.
     */
    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            SWITCH_ANIM_ROTATION_STEP -> {
                super.onAnimationRepeat(animation)
                val p = target as RotatingColorAnimator
                // Steps by 4; for example, with 6 colours, index 3 becomes 7 % 6 = 1.
                p.colorIndex = (p.colorIndex + 4) % p.spec.indicatorColors.size
            }
            SWITCH_ANIM_U_ANIM_REPEAT -> {
                super.onAnimationRepeat(animation)
                val u = target as SequentialColorAnimator
                u.colorIndex = (u.colorIndex + 1) % u.spec.indicatorColors.size
                u.colorChanged = true
            }
            SWITCH_ANIM_W_ANIM_REPEAT -> {
                super.onAnimationRepeat(animation)
                val w = target as AlternatingColorAnimator
                // The pre-increment stores colorIndex+1 first, then the modulo result overwrites
                // it; for example, with 3 colours, 2 becomes 3 and then 0.
                w.colorIndex = (++w.colorIndex) % w.spec.indicatorColors.size
                w.colorChanged = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    /**
     * These are the type codes for the constructor. The trailing comment names the callbacks that
     * act on each code; any other callback gets the adapter's default.
     */
    companion object {
        const val SWITCH_ANIM_LOADINGBUTTON_STATE = 10 // start + end
        const val SWITCH_ANIM_TIPVIEW_GONE = 4 // end
        const val SWITCH_ANIM_CACHE_STATE = 11 // start + end
        const val SWITCH_ANIM_BOTTOMSHEET_HIDDEN_END = 1 // end
        const val SWITCH_ANIM_SIDESHEET_HIDDEN_END = 9 // end
        const val SWITCH_ANIM_PIPVIDEO_END = 2 // end
        const val SWITCH_ANIM_HIDEBOTTOM_BEHAVIOR_END = 0 // end
        const val SWITCH_ANIM_HOLDER_TRANSLATE_RESET = 3 // end
        const val SWITCH_ANIM_ROTATION_STEP = 5 // repeat
        const val SWITCH_ANIM_U_ANIM_REPEAT = 6 // repeat
        const val SWITCH_ANIM_W_ANIM_REPEAT = 7 // repeat
        const val SWITCH_ANIM_SINKBIND_HIDE = 8 // end
        const val SWITCH_ANIM_BARINDICATOR_END = 12 // end
        const val SWITCH_ANIM_VISUAL_HIDE_END = 13 // end
    }
}
