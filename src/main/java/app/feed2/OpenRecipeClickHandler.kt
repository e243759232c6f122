/*
 * Handles a click on a row's play icon. It opens recipe details or, for an owner's row without a
 * published recipe, the add-recipe screen.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import com.valnetec.cooking.models.user.Quest
import android.content.Intent

class OpenRecipeClickHandler(
    private val context: BaseActivity,
    private val quest: Quest?,
    private val presenter: FeedPresenter,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val adapter: app.adapter.FamilyListAdapter,
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.playIcon
    }

    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        // Like changes from the details screen go through a ToggleCallback built with the
        // constructor's adapter, not the click's adapter argument. Other item types are ignored.
        when (item) {
            is RecipeItem -> {
                context.startRecipeDetails(
                    recipeId = item.recipeDetails.id,
                    quest = quest,
                    onLikeChanged = ToggleCallback(presenter, item, this.adapter, position, 0) as (Boolean) -> Unit,
                )
            }

            is InspirationItem -> {
                // Details open only for a non-null recipe whose status is not draft. Example:
                // status draft on the owner's row launches add-recipe, and the same row seen by
                // someone else does nothing.
                if (item.inspirationData.recipe != null && item.inspirationData.recipe
                        ?.status != "draft"
                ) {
                    context.startRecipeDetails(
                        recipeId = item.data.recipe?.id,
                        rewardImageUrl = item.data.url,
                        quest = quest,
                        onLikeChanged = ToggleCallback(presenter, item, this.adapter, position, 1) as (Boolean) -> Unit,
                    )
                } else if (item.isOwnerView) {
                    // launchAddRecipe records this position and item on the presenter first.
                    presenter.launchAddRecipe(
                        position = position,
                        item = item,
                        launcher = launcher,
                        context = context,
                    )
                }
            }
        }
    }

}
