package com.valnetec.cooking.ui.home.reward

import com.valnetec.cooking.models.recipe.RecipeDetails

/** The reward row whose recipe is being picked ([item], null when none) and its adapter [position]. */
class RewardSelection {
    var item: RewardRecipeRow? = null
    var position = 0
}

/** A reward row that shows one recipe: the view showing it, and the payload its partial rebind takes. */
interface RewardRecipeRow {
    val recipeView: RecipeSlot
    val inspiration: Any?
}

/** The part of a row that shows a recipe. */
fun interface RecipeSlot {
    fun setRecipe(recipe: RecipeDetails?)
}
