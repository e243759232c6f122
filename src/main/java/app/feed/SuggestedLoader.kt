package app.feed

import androidx.core.view.isVisible
import app.lanrelia.SearchRequireFragment

/** Run once the search's enter transition has ended: the ingredient grid is shown (kind 1 of TransitionEndListener). */
fun SearchRequireFragment.addSuggestedLoader() {
    binding!!.ecoFriendlyIngredients.isVisible = true
}
