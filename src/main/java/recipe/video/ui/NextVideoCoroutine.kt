/*
 * Moves the recipe video forward one step. It logs a "nextPreviousVideo_event" analytics event
 * tagged with the recipe id and slug, with an empty slug when details are missing, and shows the
 * next button. It then looks for the step whose position is one higher than the current step's. If
 * one exists, the player seeks to that step's start and the activity shows it; otherwise nothing
 * moves.
 */
package recipe.video.ui

import com.valnetec.cooking.databinding.ActivityRecipeVideoBinding as RecipeVideoBinding
import android.text.format.DateUtils
import com.valnetec.cooking.models.recipe.MadeOf
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity
import app.util2.ViewUtils

class NextVideoCoroutine(private val viewModel: RecipeVideoActivity) {
    suspend fun run() {
        val analytics = viewModel.analytics
        val tag = mapOf(Pair("recipeId", viewModel.recipeId), Pair("recipeSlug", (viewModel.recipeDetails?.slug ?: "")))
        analytics.trackEvent("nextPreviousVideo_event", tag = tag)
        val nextButton = (viewModel.binding as RecipeVideoBinding).recipeVideoVideoPlayerNext
        ViewUtils.show(nextButton)
        val currentStepPosition = viewModel.currentStep
        if (currentStepPosition != null) {
            // Throws if the current step has no position; for position 3 the search looks for 4.
            val targetPos = currentStepPosition.position!! + 1
            var mStep: MadeOf? = null
            val it = viewModel.stepList!!.iterator()
            while (it.hasNext()) {
                var madeOf = it.next()
                if (madeOf.position == targetPos) {
                    mStep = madeOf
                    break
                }
            }
            if (mStep != null) {
                        // videoTime is in seconds, so a step starting at 42 s seeks to 42,000 ms.
                        viewModel.player?.seekTo(mStep!!.videoTime * DateUtils.SECOND_IN_MILLIS)
                        viewModel.showStep(mStep!!)
            }
        }
    }
}
