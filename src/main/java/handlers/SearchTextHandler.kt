package handlers

import androidx.lifecycle.viewModelScope
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import recipe.ecofriendly.FamilyRecipesLoader

/**
 * A typed search text handed to [target]; kind 11: the eco-friendly screen searches the ingredient
 * families for a non-blank text and shows their list in place of the picked row and the pager.
 */
class SearchTextHandler(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val fragment = target as EcoFriendlyFragment
        val text = value.toString().trim()
        if (text.isEmpty()) return
        fragment.binding!!.ecoFriendlyIngredients.setVisible()
        fragment.binding!!.ecoFriendlyIngredientsSelected.setGone()
        fragment.binding!!.recipesPager.setGone()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.FamilyRecipesLoader(text) }
    }
}
