/*
 * Requests the next page of recipes when the user pages close to the end of the loaded list.
 */
package recipe.ecofriendly

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import ui.recipe.playlist.RecipesAdapter
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import kotlinx.coroutines.launch

/**
 * Eco-friendly fragment için sayfa değişim dinleyici callback'i.
 */
class EcoPageChangeListener(private val fragment: EcoFriendlyFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val adapter = fragment.binding!!.recipesPager.adapter as RecipesAdapter?
        if (adapter != null) {
            val totalLoaded = adapter.playlist.contains.size
            // Fires within the last two loaded items but never at position 0. With 10 loaded and a
            // total of 25, selecting position 8 sets loadingMore and calls
            // LoadRecipesPageLoader(10). A null searchResponse counts as a total of 0 and loads
            // nothing, and loadingMore blocks repeat launches.
            if (position >= totalLoaded - 2 && position > 0) {
                val vm = fragment.viewModel
                if (!vm.loadingMore && totalLoaded >= 10
                    && totalLoaded < (vm.searchResponse?.total ?: 0)
                ) {
                    vm.loadingMore = true
                    vm.viewModelScope.launch { vm.LoadRecipesPageLoader(totalLoaded) }
                }
            }
        }
    }
}
