/*
 * Hides the quest like view, then reloads the recipe details in the activity's lifecycle scope,
 * passing true to loadRecipeDetails.
 */
package app.recipe.details

import androidx.lifecycle.lifecycleScope
import app.util2.setGone as collapse
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import kotlinx.coroutines.launch

class QuestLikeHider(private val activity: RecipeDetailsV2Activity) {

    fun hide() {
        val binding = activity.binding
        binding.questDetailsLike.collapse()
        activity.lifecycleScope.launch {
            // Launched in lifecycleScope, so the reload is cancelled if the activity is destroyed.
            activity.loadRecipeDetails(true)
        }
    }
}
