/*
 * Asks the fragment's view model for more recipes when the pager reaches the end of the loaded
 * playlist.
 */
package app.feed

import androidx.viewpager2.widget.ViewPager2
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import ui.recipe.playlist.RecipesAdapter

class RecipePagerPageListener(val fragment: RecipePagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val recipesAdapter = fragment.binding!!.categoryVp.adapter as RecipesAdapter?
        if (recipesAdapter != null) {
            val size = recipesAdapter.playlist.contains.size
            // Triggers on either of the last two pages: with 10 recipes, positions 8 and 9 call
            // loadPage(10, …), while position 0 never triggers.
            if (size - 2 <= position && position > 0) {
                val viewModel = fragment.viewModel
                val playlist = fragment.playlist
                val slug = if (playlist != null) playlist.slug else null
                // The "likes", "new" and "hot" playlists load by slug, all others by id.
                if (slug in listOf("likes", "new", "hot")) {
                    viewModel.loadPage(size, if (playlist != null) playlist.slug else null)
                } else {
                    viewModel.loadPage(size, if (playlist != null) playlist.id else null)
                }
            }
        }
    }
}
