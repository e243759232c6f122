package app.feed

import androidx.core.view.OneShotPreDrawListener
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.lanrelia.EcoIngredientSearchFragment
import app.dispatch.TaskRunnable
import app.recipe.ui.BaseFragment
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import recipe.ecofriendly.DispatchRunnable

/**
 * For triggers with multiple types: 0 -> Pager, 1 -> EcoIngredientSearch, other -> EcoFriendly.
 */
class TransitionEndListener(
    private val host: BaseFragment<*>,
    private val kind: Int
) : TransitionListenerAdapter() {

    /**
     * Runs when the transition ends. host must be the fragment type that matches kind, or the cast
     * throws ClassCastException.
     */
    override fun onTransitionEnd(transition: Transition) {
        when (kind) {
            0 -> {
                val f = host as RecipePagerFragment
                with(f.binding!!.categoryVp) {
                    OneShotPreDrawListener.add(this, TaskRunnable(this, f, false, 10))
                }
            }
            1 -> {
                val f = host as EcoIngredientSearchFragment
                with(f.binding!!.root) {
                    // View.post defers addSuggestedLoader to a later message on the UI thread,
                    // after this callback has returned.
                    post { f.addSuggestedLoader() }
                }
            }
            else -> {
                val f = host as EcoFriendlyFragment
                with(f.binding!!.root) {
                    // As in kind 1, the work is posted and does not run inside the transition
                    // callback.
                    post(DispatchRunnable(f, 0))
                }
            }
        }
    }
}
