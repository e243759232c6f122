package results

import app.comment.CommentItem
import app.feed2.InspirationItem
import app.recipe.ui.ContactsUiState
import com.valnetec.cooking.models.recipe.OpinionResponse
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity

/**
 * Observer callbacks of the recipe screens ([kind] names the screen and the data).
 * 21: the next page of opinions, appended to the opinion list.
 * 22: the recipe page's first opinions: the app's merged dispatcher shows them (rows, average score).
 * 23: one page of a recipe's photos, appended to the reward sheet's grid.
 */
class DataCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            21 -> {
                val page = (value as ContactsUiState).data as? OpinionResponse ?: return
                val activity = target as OpinionListActivity
                activity.opinionResponse = page
                activity.adapter.add(*page.docs.map { CommentItem(it, null) }.toTypedArray())
            }
            22 -> dispatch.LambdaDispatcher(target, 22)(value)
            23 -> {
                val activity = target as RecipeRewardActivity
                val page = value as List<*>
                activity.rewardAdapter.add(*page.map {
                    InspirationItem(it as InspirationData, activity.binding.recipeRewardList)
                }.toTypedArray())
            }
        }
    }
}
