/*
 * Moves the recipe video back one step, after logging the same analytics event as the forward
 * action and showing the previous button. It looks for the step whose position is one lower than
 * the current step's. When it finds one, the player seeks to that step's start and the activity
 * shows it.
 */
package recipe.video.ui

import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import android.text.format.DateUtils
import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import app.util2.ViewUtils

class PreviousVideoCoroutine(private val viewModel: RecipeVideoActivity) {
    suspend fun run() {
        val analytics = viewModel.analytics
        val tag1 = mapOf(Pair("recipeId", viewModel.recipeId), Pair("recipeSlug", (viewModel.recipeDetails?.slug ?: "")))
        analytics.trackEvent("nextPreviousVideo_event", tag = tag1)
        val prevButton = (viewModel.binding as RecipeVideoBinding).recipeVideoVideoPlayerPrev
        ViewUtils.show(prevButton)
        val currentStepPosition = viewModel.currentStep
        if (currentStepPosition != null) {
            // Throws if the current step has no position; for position 1 the target is 0, and with
            // no step at 0 the else branch rewinds the player.
            val targetPos = currentStepPosition.position!! - 1
            var mStep: MadeOf? = null
            val it = viewModel.stepList!!.iterator()
            var found = false
            while (it.hasNext()) {
                var madeOf = it.next()
                if (madeOf.position == targetPos) {
                    mStep = madeOf
                    found = true
                    break
                }
            }
            if (mStep != null && found) {
                viewModel.player?.seekTo(mStep!!.videoTime * DateUtils.SECOND_IN_MILLIS)
                viewModel.showStep(mStep!!)
            } else {
                // No earlier step was found, so playback goes to 0 ms and the shown step stays as
                // it was.
                viewModel.player?.seekTo(0L)
            }
        } else {
            // With no current step the player also rewinds to 0 ms, and no step is shown.
            viewModel.player?.seekTo(0L)
        }
    }
}
