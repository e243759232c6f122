package details

import app.recipe.details.IngredientListFiller
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity

/**
 * Once the recipe is shown, fills its ingredients at the chosen servings and loads its opinions
 * (once per activity).
 */
class RecipeLoader(private val activity: RecipeDetailsV2Activity) {
    suspend fun run() {
        IngredientListFiller(activity).fill()
        activity.loadRecipeDetails(false)
    }
}
