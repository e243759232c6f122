package ui.recipe.playlist

import android.graphics.PorterDuff
import com.valnetec.cooking.models.recipe.RecipeDetails
import kotlinx.coroutines.CoroutineScope

/**
 * The part of a recipe page's binding that runs on the main thread after onBindViewHolder: the
 * heart shows the recipe's liked state in the adapter's colours (selected: secondary), and the back
 * image takes the recipe's colour. [defaultColor] is the heart selector's colour the bind read.
 */
class RecipeBindingTask(
    val recipe: RecipeDetails,
    val holder: RecipeViewHolder,
    val adapter: RecipesAdapter2,
    val defaultColor: Int,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.likeButton.isSelected = recipe.liked
        val heart = if (recipe.liked) adapter.secondaryColor else adapter.primaryColor
        holder.likeButton.setColorFilter(heart, PorterDuff.Mode.SRC_ATOP)
        holder.recipeBackImage.setColorFilter(recipe.parseColor, PorterDuff.Mode.SRC_ATOP)
    }
}
