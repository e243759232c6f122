/*
 * Handles a click on a feed row's follow label. For an InspirationItem whose author has an id, it
 * passes that id with the feed view model to RecipeDetailViewModel.fetchRecipe, marks the author
 * as followed locally and redraws that one row.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.RecipeDetailViewModel

class FollowClickHandler(
    private val viewModel: InspirationViewModel2
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.followLabel
    }

    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        (item as? InspirationItem)?.data?.user?.id?.let {
            RecipeDetailViewModel.fetchRecipe(viewModel, it)
            item.data.user?.follow = true
            adapter.notifyAdapterItemRangeChanged(position, 1, null)
        }
    }
}
