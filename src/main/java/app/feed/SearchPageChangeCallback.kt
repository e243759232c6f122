/*
 * Drives paging and keyboard handling for the search results pager. Selecting a page near the end
 * starts the next batch through RecipeSearchCoroutine, and any change in scroll state takes focus
 * from the search field and hides the keyboard. The view model's isLoadingMore flag is shared
 * state that blocks repeat launches while a load is running.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import keyboard.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.recipe.playlist.RecipeSearchCoroutine
import ui.recipe.playlist.RecipesAdapter

class SearchPageChangeCallback(private val fragment: SearchFragment): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val playlistAdapter = fragment.binding!!.searchVp.adapter as RecipesAdapter?
        if (playlistAdapter != null && playlistAdapter.playlist.contains.size - 2 <= position && position > 0) {
            val viewModel = fragment.viewModelRecipe
            if (!viewModel.isLoadingMore && viewModel.lastResponse != null) {
                // With a limit of 20 on page 2, 40 items are covered, so a total of 55 triggers a
                // load and a total of 40 does not.
                val page = viewModel.lastResponse!!.page
                // Only load when the server reports more results than already fetched
                if (viewModel.lastResponse!!.limit * page < viewModel.lastResponse!!.total) {
                    // Set before the launch so that further page selections skip loading while
                    // this request runs.
                    viewModel.isLoadingMore = true
                    viewModel.viewModelScope.launch(
                        block = RecipeSearchCoroutine(viewModel, null) as (suspend CoroutineScope.() -> Unit)
                    )
                }
            }
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
        fragment.binding!!.searchFieldEt.clearFocus()
        KeyboardUtils.hideKeyboard(fragment.binding!!.searchFieldEt)
    }
}
