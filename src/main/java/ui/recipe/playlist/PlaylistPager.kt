/*
 * Ties a recipe ViewPager2 to its activity. attach stores the pager, activity and quest, routes
 * touches from the background and the pager's list to one gesture listener, and registers the
 * page-change callback. Every other member reads the lateinit fields that attach sets, so attach
 * must run first. openRecipeDetail opens the page shown now, and notifyVisibility replays that
 * page's selection after new data arrives.
 */
package ui.recipe.playlist

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import clicks.setOnClick as confettiClick
import app.recipe.ui.ActionRunner
import app.recipe.ui.BaseActivity
import app.util2.AnalyticsTracker
import com.valnetec.cooking.models.user.Quest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaylistPager : RecipePagerBinder, KoinComponent, DefaultLifecycleObserver{
    lateinit var viewPager: ViewPager2
    lateinit var gestureDetector: TouchGestureListener
    val analyticsHolder by inject<AnalyticsTracker>()
    var quest: Quest? = null
    lateinit var requireActivity: BaseActivity
    /** The page-change callback attach registers; it remembers the current page. */
    var listener: PlaylistPageChangeCallback? = null

    /** Announces the current page again once new data is laid out (impression and recipe load). */
    fun notifyVisibility() {
        listener?.onPageSelected(viewPager.currentItem)
    }

    override fun attach(pager: ViewPager2, bg: View, activity: BaseActivity, enabled: Boolean, quest: Quest?, view: View?) {
        requireActivity = activity
        activity.lifecycle.addObserver(this)
        viewPager = pager
        this.quest = quest
        gestureDetector = TouchGestureListener(this, enabled, requireActivity)
        bg.setOnTouchListener(gestureDetector)
        // Child 0 of a ViewPager2 is its internal RecyclerView; with clipping turned off,
        // neighbouring pages moved by the page transformer can draw outside their slots.
        pager.getChildAt(0).setOnTouchListener(gestureDetector)
        (pager.getChildAt(0) as RecyclerView).clipChildren = false
        (pager.getChildAt(0) as RecyclerView).clipToPadding = false
        (pager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Kept in listener so that notifyVisibility can replay a selection.
        listener = PlaylistPageChangeCallback(pager, this).also { pager.registerOnPageChangeCallback(it) }
        if (view != null) {
            view.confettiClick(ActionRunner(pager, activity))
        }
    }

    fun openRecipeDetail(skipAnimation: Boolean) {
        val contains = (viewPager.adapter as? RecipesAdapter2)?.playlist?.contains
        // A missing adapter or an empty playlist makes this a no-op.
        if (contains != null && contains.isNotEmpty()) {
            val recipes = (viewPager.adapter as RecipesAdapter2).playlist.contains[viewPager.currentItem]
            requireActivity
                .startRecipeDetails(recipes.id, recipes.parseColor2, hideReward = skipAnimation, quest = quest)
        }
    }
}
