/*
 * Closes the recipe details screen by sliding its content down by its measured height while fading
 * the backdrop, then finishing the activity.
 */
package app.recipe.details

import animations.fadeView
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import kotlinx.coroutines.delay

class HideAndFinishAnimator(private val activity: RecipeDetailsV2Activity) {

    suspend fun run() {
        val binding = activity.binding
        binding.recipeDetailsContent.animate().translationY(binding.recipeDetailsContent.measuredHeight.toFloat()).setDuration(300).start()
        binding.recipeDetailsBackdrop.fadeView(0.0f, 300)
        // Waits as long as both 300 ms animations, so they end before finish() removes the screen.
        delay(300)
        activity.finish()
    }
}
