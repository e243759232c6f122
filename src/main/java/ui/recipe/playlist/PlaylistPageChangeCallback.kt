/*
 * Remembers the selected page and, when a page with data is selected, reports a recipe impression
 * to three analytics sinks, bumps that recipe's view count and asks the activity's view model to
 * load the recipe by slug. The owner supplies the analytics tracker and the activity, and its
 * attach sets the activity before it creates this callback.
 */
package ui.recipe.playlist

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.account.LambdaObserver
import dispatch.LambdaDispatcher
import com.gameanalytics.sdk.GameAnalytics

class PlaylistPageChangeCallback(
    private val pager: ViewPager2,
    private val owner: PlaylistPager
) : ViewPager2.OnPageChangeCallback()
{
    private val impressionTracked = true

    /** The page last selected or set, or null before any. */
    var current: Int? = null

    fun setCurrentFromAdapterBind(position: Int) {
        current = position
    }

    /**
     * Negative positions, such as -1, leave current unchanged.
     */
    fun setCurrentSafe(position: Int) {
        if (position >= 0) current = position
    }

    override fun onPageSelected(position: Int) {
        current = position
        val adapter = pager.adapter as RecipesAdapter2?
        if (adapter != null) {
            val playlist = adapter.playlist
            if (playlist.contains.isNotEmpty()) {
                // Indexes by pager.currentItem rather than the position argument, so currentItem
                // must lie within the playlist.
                val recipe = playlist.contains[pager.currentItem]
                if (impressionTracked) {
                    // Report the recipe impression and count how often it was shown
                    val analytics = owner.analyticsHolder
                    val id = recipe.id
                    val params = mapOf("recipeId" to id)
                    analytics.eventClient.trackEvent("recipeImpression", params)
                    val bundle = Bundle()
                    bundle.putString("recipeId", id)
                    analytics.eventLogger.logEvent(bundle, "recipeImpression")
                    GameAnalytics.addDesignEvent("recipeImpression", mapOf("recipeId" to id))
                    val impressions = analytics.impressionCounts
                    // A recipe shown for the first time counts 1, and the next showing makes it 2.
                    impressions[id] = (impressions[id] ?: 0) + 1
                }
                val activity = owner.requireActivity
                if (recipe != null) {
                    // A null slug throws here.
                    activity.viewModel.loadRecipeBySlug(recipe.slug!!).observe(activity, LambdaObserver(
                        9, LambdaDispatcher(activity, 9)
                    ))
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
