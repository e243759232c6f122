/*
 * Keeps the shown step and the seek bar in step with playback. It reads the player position, picks
 * the step to show from the steps' start times, and hands that step to the activity.
 */
package recipe.video.ui

import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import android.text.format.DateUtils
import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity

internal class VideoProgressSyncCoroutine(private val viewModel: RecipeVideoActivity) {
    suspend fun run() {
        val currentPosition = viewModel.player?.getCurrentPosition()
        if (currentPosition != null) {
            // Whole seconds, truncated: 12,900 ms gives 12, so a step that starts at 12 s counts
            // as reached.
            val currentTime = currentPosition / DateUtils.SECOND_IN_MILLIS
            // the last step whose start time has been reached becomes the current one
            var currentStep: MadeOf? = viewModel.currentStep
            viewModel.stepList?.let {
                var nextStepTime: Int
                // The loop has no break, so the last matching step in list order wins; if no step
                // was reached, the previous current step stays.
                for (madeOf in it) {
                    nextStepTime = madeOf.videoTime
                    if (nextStepTime <= currentTime) {
                        currentStep = madeOf
                    }
                }
            }
            // Throws if no step was reached and none was current.
            viewModel.showStep(currentStep!!)
            // VideoSeekBarListener sets autoPlay to true while the user drags, so playback moves
            // the bar only when no drag is in progress.
            if (!viewModel.autoPlay) {
                (viewModel.binding as RecipeVideoBinding).seekBar.setProgress(currentPosition.toInt())
            }
        }
    }
}
