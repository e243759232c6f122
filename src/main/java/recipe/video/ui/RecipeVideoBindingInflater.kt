package recipe.video.ui

import databinding.RecipeVideoBinding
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

/**
 * Builds a RecipeVideoBinding by looking up every child view of the recipe video layout. Any
 * missing view makes the whole inflate fail instead of returning a partial binding.
 */
internal class RecipeVideoBindingInflater {
    companion object {
        /**
         * Private, so callers reach it only through BINDING_INFLATER.
         */
        private fun inflate(layoutInflater: LayoutInflater): RecipeVideoBinding {
            // Inflated with no parent and attachToRoot false, so the root has no parent layout
            // params yet. The caller attaches it itself.
            val root = layoutInflater.inflate(R.layout.activity_recipe_video, null, false)
            // i always holds the id of the lookup in progress. When a lookup returns null, control
            // falls through to the throw with i still naming that view, so the error reports the
            // first missing id. Set i before each new lookup, or the message names the wrong view.
            var i = R.id.next_video_button
            // Each lookup runs only if the previous one succeeded, so lookups stop at the first
            // null.
            val nextVideoButton = ViewBindings.findChildViewById<TextView>(root, R.id.next_video_button)
            if (nextVideoButton != null) {
                i = R.id.ok_next_video_button
                val okNextVideoButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ok_next_video_button)
                if (okNextVideoButton != null) {
                    i = R.id.player_controller_container
                    val playerControllerContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.player_controller_container)
                    if (playerControllerContainer != null) {
                        i = R.id.previous_video_button
                        val previousVideoButton = ViewBindings.findChildViewById<TextView>(root, R.id.previous_video_button)
                        if (previousVideoButton != null) {
                            i = R.id.recipe_video_close_button
                            val recipeVideoCloseButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_close_button)
                            if (recipeVideoCloseButton != null) {
                                i = R.id.recipe_video_controller
                                val recipeVideoController = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.recipe_video_controller)
                                if (recipeVideoController != null) {
                                    i = R.id.recipe_video_controller_container
                                    val recipeVideoControllerContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.recipe_video_controller_container)
                                    if (recipeVideoControllerContainer != null) {
                                        // The layout root must be a MotionLayout, or this cast
                                        // throws ClassCastException instead of the missing-view
                                        // error. The cast runs only after the earlier lookups
                                        // succeed.
                                        val motionLayout = root as MotionLayout
                                        i = R.id.recipe_video_current_step_text
                                        val recipeVideoCurrentStepText = ViewBindings.findChildViewById<TextView>(root, R.id.recipe_video_current_step_text)
                                        if (recipeVideoCurrentStepText != null) {
                                            i = R.id.recipe_video_player
                                            val recipeVideoPlayer = ViewBindings.findChildViewById<PlayerView>(root, R.id.recipe_video_player)
                                            if (recipeVideoPlayer != null) {
                                                i = R.id.recipe_video_player_background
                                                val recipeVideoPlayerBackground = ViewBindings.findChildViewById<View>(root, R.id.recipe_video_player_background)
                                                if (recipeVideoPlayerBackground != null) {
                                                    i = R.id.recipe_video_player_background_controller_tint_view
                                                    val tintView = ViewBindings.findChildViewById<View>(root, R.id.recipe_video_player_background_controller_tint_view)
                                                    if (tintView != null) {
                                                        i = R.id.recipe_video_player_controller_play_pause_button
                                                        val playPauseButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_player_controller_play_pause_button)
                                                        if (playPauseButton != null) {
                                                            i = R.id.recipe_video_player_controller_play_pause_button_background
                                                            val playPauseButtonBg = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_player_controller_play_pause_button_background)
                                                            if (playPauseButtonBg != null) {
                                                                i = R.id.recipe_video_player_controller_play_pause_button_pause_icon
                                                                val playPauseButtonPauseIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_player_controller_play_pause_button_pause_icon)
                                                                if (playPauseButtonPauseIcon != null) {
                                                                    i = R.id.recipe_video_player_controller_seek_bar
                                                                    val seekBar = ViewBindings.findChildViewById<SeekBar>(root, R.id.recipe_video_player_controller_seek_bar)
                                                                    if (seekBar != null) {
                                                                        i = R.id.recipe_video_player_seek_bar_thumb_container
                                                                        val thumbContainer = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.recipe_video_player_seek_bar_thumb_container)
                                                                        if (thumbContainer != null) {
                                                                            i = R.id.recipe_video_player_seek_bar_thumb_image_view
                                                                            val thumbImageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.recipe_video_player_seek_bar_thumb_image_view)
                                                                            if (thumbImageView != null) {
                                                                                // Reached only when every lookup returned a view, so
                                                                                // all arguments are non-null. Their order must match
                                                                                // the RecipeVideoBinding constructor parameters,
                                                                                // since several share a type and a swap would still
                                                                                // compile.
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
            // Any null lookup ends here. getResourceName turns i into the package-qualified
            // resource name, so the message reads like "…:id/recipe_video_player" rather than a
            // raw integer.
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i))
        }

        @JvmField
        val BINDING_INFLATER: (LayoutInflater) -> RecipeVideoBinding = RecipeVideoBindingInflater.Companion::inflate
    }
}
