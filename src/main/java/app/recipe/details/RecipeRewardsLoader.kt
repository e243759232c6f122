/*
 * After a 200 ms delay, fills the rewards section from a non-null rewards list. It shows the
 * "more" link above two rewards, hides the list and title when there are none, adds one avatar per
 * distinct user, and hands every reward to the rewards adapter.
 */
package app.recipe.details

import app.feed2.InspirationItem
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.databinding.RecipeDetailsBinding
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun loadRecipeRewards(
    recipeWithRewards: RecipeDetails,
    activity: RecipeDetailsV2Activity,
    addRewardOffset: Ref.BooleanRef) {
    delay(200)
    // A null rewards list leaves the whole section untouched, adapter included; an empty list
    // still submits an empty list to the adapter.
    recipeWithRewards.rewards?.let { rewards ->
        if (rewards.size > 2) (activity.binding as RecipeDetailsBinding).recipeDetailsRewardsMore.setVisible()
        if (rewards.isEmpty()) {
            (activity.binding as RecipeDetailsBinding).recipeDetailsRewards.setGone()
            (activity.binding as RecipeDetailsBinding).recipeDetailsRewardsTitle.setGone()
        } else {
            // One avatar per distinct user
            rewards.distinctBy {
                // Rewards with a null user or user id all share the null key and so get one avatar
                // between them; with addRewardOffset set, indices start at 1, e.g. three users get
                // 1, 2 and 3.
                it.user?.id
            }.forEachIndexed { index, it ->
                activity.addAvatar(index + (if (addRewardOffset.element) 1 else 0), "https://api.recipes.example/users/${it.user?.id}/avatar")
            }
        }
        // The adapter receives all rewards, including several from one user, and the reward whose
        // id equals the recipe's rewardId is marked pinned.
        activity.rewardsAdapter.submitList(rewards.map {
            InspirationItem(
                inspirationData = it,
                view = (activity.binding as RecipeDetailsBinding).recipeDetailsRewards,
                isFollowing = false,
                isPinned = it.id == activity.recipeDetails?.rewardId
            )
        }, false)
    }
}
