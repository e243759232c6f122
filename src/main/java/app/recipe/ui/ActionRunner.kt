/*
 * Bundles four UI actions behind one no-argument callable, picking the action by kind and casting
 * target and arg to what that action needs. Kind 0 runs the popup dismiss callback, kind 1 runs a
 * product search from a suggestion string, and kind 2 opens LanreLiaSlideActivity for a result.
 * Any other kind publishes the pager's current recipe as a MealSelectedEvent, sets an OK result
 * and goes back.
 */
package app.recipe.ui

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.events.MealSelectedEvent
import app.bridge.UiJsonUtils
import app.util2.KeyboardLayoutListener
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.recipe.RequireX
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import com.valnetec.cooking.ui.home.inspiration.SearchMode
import com.valnetec.cooking.ui.recipe.add.AddRecipeActivity
import com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity
import kotlinx.coroutines.launch
import ui.recipe.playlist.RecipesAdapter

/**
 * The casts happen inside invoke, so a kind paired with the wrong target or arg type throws
 * ClassCastException only when the action runs, not when it is built.
 */
class ActionRunner(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : () -> Unit {

    /**
     * Kind 3 matches none of 0, 1 or 2, so this action falls to the else branch, which reads arg
     * as the pager and target as the activity.
     */
    constructor(pager: ViewPager2, activity: BaseActivity) : this(
        kind = 3,
        target = activity,
        arg = pager,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val host = target as BaseActivity
                // With no popup view the click does nothing, so the callback never runs after the
                // popup is gone.
                if (host.popupView != null) {
                    @Suppress("UNCHECKED_CAST")
                    val action = arg as () -> Unit
                    action.invoke()
                }
            }

            1 -> {
                val query = arg as String
                val frag = target as SearchFragment
                val origin = frag.binding!!.searchFieldEt
                origin.clearFocus()
                frag.binding!!.searchFieldEt.setText(query)
                val cache = KeyboardLayoutListener.cache
                val searchField = frag.binding!!.searchFieldEt
                UiJsonUtils.hideKeyboard(searchField)
                frag.searchMode = SearchMode.PRODUCT
                val viewModel = frag.viewModelRecipe
                // searchProduct is a suspend call, so it is launched in the view model's scope and
                // keeps running after this handler returns.
                viewModel.viewModelScope.launch {
                    viewModel.searchProduct(query)
                }
            }

            2 -> {
                val flag = AddRecipeActivity.DEFAULT_FLAG
                val caller = target as AddRecipeActivity
                caller.resultLauncher5.launch(
                    Intent(caller, LanreLiaSlideActivity::class.java).apply {
                        // A null arg leaves the extra out, while a non-null arg must be a
                        // RequireX.
                        val require = arg as RequireX?
                        if (require != null) putExtra("extraRequire", require)
                    },
                    ActivityOptionsCompat.makeCustomAnimation(caller, R.anim.trans_in, R.anim.trans_in),
                )
            }

            else -> {
                val pager = arg as ViewPager2
                // A null adapter skips the whole step, but an adapter of another type throws on
                // this cast.
                val adapter = pager.getAdapter() as RecipesAdapter?
                if (adapter != null) {
                    // The item at the pager's current position must be a RecipeDetails, or this
                    // cast throws.
                    val details = adapter.playlist.contains[pager.getCurrentItem()] as RecipeDetails
                    val host = target as BaseActivity
                    val bus = host.dependencies
                    val event = MealSelectedEvent(
                        mealId = details.id,
                    )
                    bus.subject.onNext(event)
                    // -1 is Activity.RESULT_OK, and it is set before going back so the calling
                    // screen receives it.
                    host.setResult(-1)
                    host.onBackPressed()
                }
            }
        }
    }
}
