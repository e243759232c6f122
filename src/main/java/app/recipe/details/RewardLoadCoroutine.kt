/*
 * Loads rewards for the activity's recipe, and returns early when recipeId is null.
 */
package app.recipe.details

import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity

suspend fun loadRewardsFor(activity: RecipeRewardActivity) {
    val rid = activity.recipeId ?: return
    // The cast throws if viewModel is not a RewardViewModel.
    val viewModel = activity.viewModel as RewardViewModel
    viewModel.loadRewards(rid)
}
