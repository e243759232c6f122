/*
 * Loads another page of families when the results list reaches its bottom, launching
 * FamiliesPageLoader with the adapter's current item count.
 */
package app.lanrelia

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class PaginationScrollListener(val owner: SearchRequireFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Request the next page once the list has been scrolled to its end
        if (!owner.binding!!.ecoFriendlyIngredients.canScrollVertically(1)) {
            val searchRequireFragment = owner
            // Also requiring upward scrollability means a list short enough to fit on screen never
            // triggers a load.
            if (searchRequireFragment.binding!!
                    .ecoFriendlyIngredients.canScrollVertically(-1)
            ) {
                val viewModel = searchRequireFragment.familiesViewModel
                val count = searchRequireFragment.ecoListAdapter.itemCount
                // The load runs in the view model's scope, so it is tied to the view model rather
                // than to this listener.
                viewModel.viewModelScope.launch {
                    FamiliesPageLoader(viewModel, count).loadPage()
                }
            }
        }
    }

}
