package results

import app.feed2.InspirationItem
import com.valnetec.cooking.repo.InspirationData
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity

/**
 * Observer callbacks of the recipe screens ([kind] names the screen and the data).
 * 23: one page of a recipe's photos, appended to the reward sheet's grid.
 */
class DataCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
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
