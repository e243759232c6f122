/*
 * Asks the view model for more families when ecoFriendlyIngredients can no longer scroll down but
 * can still scroll up. The page comes from fragment.selection.pageIndex() and loadMoreFamilies
 * runs in the view model's coroutine scope. The check reads ecoFriendlyIngredients, not the
 * recyclerView argument.
 */
package recipe.ecofriendly

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import kotlinx.coroutines.launch

class EcoFriendlyScrollListener(val fragment: EcoFriendlyFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Load the next page once the list has been scrolled to its bottom
        if (!(fragment.binding!!.ecoFriendlyIngredients.canScrollVertically(1)) && fragment.binding!!.ecoFriendlyIngredients.canScrollVertically(
                -1
            )) {
            val viewModel = fragment.viewModel
            // The page is read before launching, so the coroutine uses this event's index. Each
            // qualifying onScrolled call launches a separate load.
            val page = fragment.selection.pageIndex()
            viewModel.viewModelScope.launch {
                viewModel.loadMoreFamilies(page)
            }
        }
    }
}
