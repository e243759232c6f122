/*
 * Reacts to scrolling of the reward list in two ways. The activity's carousel is locked while the
 * list can still scroll up and unlocked at the top. When the list cannot scroll further down, the
 * next page of rewards is requested in the view model's scope.
 */
package app.recipe.details

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity
import kotlinx.coroutines.launch
import logging.DebugLogger

class RewardScrollListener(private val activity: RecipeRewardActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            activity.carousel?.lock()
        } else {
            activity.carousel?.unlock()
        }

        if (!recyclerView.canScrollVertically(1)) {
            val viewModel = activity.viewModel as RewardViewModel
            // The loading flag, held for the whole request, stops repeated bottom-of-list
            // callbacks from starting a new page fetch while one is in progress.
            if (!viewModel.loading) {
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.loading = true
                        // The page is advanced before the request and rolled back on failure. For
                        // example, a failed request for page 2 returns page to 1, so the next
                        // bottom scroll retries page 2.
                        viewModel.page++
                        val api = viewModel.getRecipeApi()
                        val result = api.getRecipeRewards(viewModel.recipeId, viewModel.page)
                        // The posted value holds only the newly fetched page, replacing whatever
                        // rewards held before.
                        viewModel.rewards.postValue(result)
                    } catch (e: Exception) {
                        viewModel.page--
                        DebugLogger.logError()
                    } finally {
                        // This runs on both success and failure, so later scrolls can trigger
                        // loads again.
                        viewModel.loading = false
                    }
                }
            }
        }
    }
}
