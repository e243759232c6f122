/*
 * Builds the view binding for the recipe video screen by hand. It inflates the layout, then looks
 * up each required child view by ID in a fixed order, and each lookup runs only if the one before
 * it succeeded. When all seventeen lookups succeed, it passes those views and the root
 * MotionLayout to the binding's constructor. The first lookup that returns null ends the chain,
 * and an exception is thrown that names that ID. Code outside this class reaches the private
 * inflate only through the BINDING_INFLATER function value.
 */
package recipe.video.ui

import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R

internal class RecipeVideoBindingInflater {
    companion object {
        /**
         * Either returns a binding whose view arguments were all found, or throws; it never
         * returns a partly filled binding.
         */
        private fun inflate(layoutInflater: LayoutInflater): RecipeVideoBinding {
            // Inflated with no parent and attachToRoot false, so the returned root is detached and
            // no layout params are generated for it from a parent.
            val root = layoutInflater.inflate(R.layout.activity_recipe_video, null, false)
            // i always holds the ID of the lookup in progress and is set just before each call, so
            // when the chain breaks the exception names the view that was missing; it starts at
            // the first ID so that a failure of the very first lookup is also named.
            var i = R.id.recipe_step_title
            // findChildViewById searches the root's descendants for the ID and yields null when
            // there is none. Each local holds the view for the ID it looks up, whatever its name;
            // this one is the step title TextView.
            val nextVideoButton = ViewBindings.findChildViewById<TextView>(root, R.id.recipe_step_title)
            // Each if guards everything after it, so a later view is looked up only when every
            // earlier one was found; the first miss drops out of all the blocks and reaches the
            // throw.
            if (nextVideoButton != null) {
                i = R.id.recipe_step_ingredients_iv
                val okNextVideoButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_step_ingredients_iv)
                if (okNextVideoButton != null) {
                    i = R.id.recipe_step_ingredients_container
                    val playerControllerContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.recipe_step_ingredients_container)
                    if (playerControllerContainer != null) {
                        i = R.id.recipe_step_description
                        val previousVideoButton = ViewBindings.findChildViewById<TextView>(root, R.id.recipe_step_description)
                        if (previousVideoButton != null) {
                            i = R.id.recipe_video_back
                            val recipeVideoCloseButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_back)
                            if (recipeVideoCloseButton != null) {
                                i = R.id.recipe_video_content
                                val recipeVideoController = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.recipe_video_content)
                                if (recipeVideoController != null) {
                                    i = R.id.recipe_video_controller_container
                                    val recipeVideoControllerContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.recipe_video_controller_container)
                                    if (recipeVideoControllerContainer != null) {
                                        // The root itself is cast, not looked up. The cast throws
                                        // ClassCastException if the layout's top element is not a
                                        // MotionLayout, and it runs only after the controller
                                        // container was found.
                                        val motionLayout = root as MotionLayout
                                        i = R.id.recipe_video_current_step
                                        val recipeVideoCurrentStepText = ViewBindings.findChildViewById<TextView>(root, R.id.recipe_video_current_step)
                                        if (recipeVideoCurrentStepText != null) {
                                            i = R.id.recipe_video_video_player
                                            val recipeVideoPlayer = ViewBindings.findChildViewById<PlayerView>(root, R.id.recipe_video_video_player)
                                            if (recipeVideoPlayer != null) {
                                                i = R.id.recipe_video_video_player_bg
                                                val recipeVideoPlayerBackground = ViewBindings.findChildViewById<View>(root, R.id.recipe_video_video_player_bg)
                                                if (recipeVideoPlayerBackground != null) {
                                                    i = R.id.recipe_video_header
                                                    val tintView = ViewBindings.findChildViewById<View>(root, R.id.recipe_video_header)
                                                    if (tintView != null) {
                                                        i = R.id.recipe_video_video_player_play
                                                        val playPauseButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_video_player_play)
                                                        if (playPauseButton != null) {
                                                            i = R.id.recipe_video_video_player_next
                                                            val playPauseButtonBg = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_video_player_next)
                                                            if (playPauseButtonBg != null) {
                                                                i = R.id.recipe_video_video_player_prev
                                                                val playPauseButtonPauseIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_video_player_prev)
                                                                if (playPauseButtonPauseIcon != null) {
                                                                    i = R.id.seek_bar
                                                                    // If the seek bar is missing, i equals R.id.seek_bar
                                                                    // when the chain stops, so the message ends with the
                                                                    // resource name of that ID, in the form
                                                                    // package:id/seek_bar.
                                                                    val seekBar = ViewBindings.findChildViewById<SeekBar>(root, R.id.seek_bar)
                                                                    if (seekBar != null) {
                                                                        i = R.id.recipe_video_video_thumb
                                                                        val thumbContainer = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.recipe_video_video_thumb)
                                                                        if (thumbContainer != null) {
                                                                            i = R.id.seek_bar_thumb
                                                                            val thumbImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.seek_bar_thumb)
                                                                            if (thumbImageView != null) {
                                                                                // The constructor is positional, so the argument
                                                                                // order must match the binding class's parameter
                                                                                // order. The root MotionLayout is passed twice, as
                                                                                // the first argument and again as the eighth, after
                                                                                // the content scroll view.
                                                                                return RecipeVideoBinding(
                                                                                    motionLayout,
                                                                                    nextVideoButton,
                                                                                    okNextVideoButton,
                                                                                    playerControllerContainer,
                                                                                    previousVideoButton,
                                                                                    recipeVideoCloseButton,
                                                                                    recipeVideoController,
                                                                                    motionLayout,
                                                                                    recipeVideoCurrentStepText,
                                                                                    recipeVideoPlayer,
                                                                                    recipeVideoPlayerBackground,
                                                                                    tintView,
                                                                                    playPauseButton,
                                                                                    playPauseButtonBg,
                                                                                    playPauseButtonPauseIcon,
                                                                                    seekBar,
                                                                                    thumbContainer,
                                                                                    thumbImageView
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the integer ID in i
            // into its full "package:type/entry" name for the message.
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i))
        }

        @JvmField
        val BINDING_INFLATER: (LayoutInflater) -> RecipeVideoBinding = RecipeVideoBindingInflater.Companion::inflate
    }
}
