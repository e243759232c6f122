package details

import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

/** Once the recipe is shown, loads its opinions (once per activity). */
class RecipeLoader(private val activity: RecipeDetailsV2Activity) {
    suspend fun run() = activity.loadRecipeDetails(false)
}
