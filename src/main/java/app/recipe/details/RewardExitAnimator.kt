/*
 * Closes the reward screen by sliding its content down by its measured height while fading the
 * backdrop, then finishing the activity.
 */
package app.recipe.details

import animations.fadeView
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import kotlinx.coroutines.delay

class RewardExitAnimator(private val activity: RecipeRewardActivity) {

    suspend fun run() {
        val binding = activity.binding
        binding.recipeRewardContent.animate().translationY(binding.recipeRewardContent.measuredHeight.toFloat()).setDuration(300).start()
        binding.recipeRewardBackdrop.fadeView(0.0f, 300)
        // Waits out the 300 ms animations before finish().
        delay(300)
        activity.finish()
    }
}
