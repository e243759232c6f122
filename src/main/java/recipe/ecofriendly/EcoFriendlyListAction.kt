/*
 * Receives lists and pushes them into the fragment's views, with kind fixing what the list holds.
 * Kinds 0 and 1 give recipe lists to the pager's RecipesAdapter, passing true and false as the
 * second argument. Kind 0 also shows categoryCooked only when the list is non-empty. Kinds 2 and 3
 * wrap each Families as an unselected FamiliesItem, and either replace or extend
 * fragment.selection. Any other kind rebuilds selectedAdapter from the chosen families and adds a
 * trailing SpacerItem. Kinds 0 and 1 ignore a null list, and the other kinds throw on one.
 */
package recipe.ecofriendly

import android.view.View
import com.valnetec.cooking.models.recipe.Families
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import extensions.appendItems
import app.list.SpacerItem
import ui.recipe.playlist.RecipesAdapter
import app.util2.setGone
import app.util2.setVisible

class EcoFriendlyListAction(val kind: Int, val fragment: EcoFriendlyFragment) : (List<*>?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>?) {
        when(kind){
            0 -> {
                list?.let { recipes ->
                    if (recipes.isEmpty()) fragment.binding!!.categoryCooked.setGone()
                    else fragment.binding!!.categoryCooked.setVisible()

                    (fragment.binding!!.recipesPager.adapter as RecipesAdapter?)
                        ?.updateRecipes(recipes as MutableList<RecipeDetails>, true)
                }
            }
            1 -> list?.let {
                (fragment.binding!!.recipesPager.adapter as RecipesAdapter?)
                    ?.updateRecipes(it as MutableList<RecipeDetails>, false)
            }
            2 -> {
                // An empty result saves the trimmed query for EcoFriendlyAction's no-result
                // tracking and shows the empty view. A non-empty result resets the empty texts and
                // hides the view only if it was showing.
                if (list!!.isEmpty()) {
                    fragment.query = fragment.binding!!.searchFieldEt.text.toString().trim()
                    fragment.binding!!.ecoFriendlyIngredientsEmpty.setVisible()
                } else if (fragment.binding!!.ecoFriendlyIngredientsEmpty.visibility == View.VISIBLE) {
                    fragment.binding!!.emptyTitle.text = fragment.getString(2132018210)
                    fragment.binding!!.emptySubtitle.text = fragment.getString(2132018212)
                    fragment.binding!!.ecoFriendlyIngredientsEmpty.setGone()
                }
                fragment.selection.clear()
                fragment.selection.setItems(list.map { FamiliesItem(it as Families, false) })
            }
            // The new rows are appended after the existing ones, rather than clearing the list
            // first as kind 2 does.
            3 -> appendItems(fragment.selection, list!!.map { FamiliesItem(it as Families, false) })
            else -> {
                fragment.selectedAdapter.clearItems()
                // With no families chosen, the adapter stays empty, focus moves to the search
                // field and no SpacerItem is added.
                if (list!!.isEmpty()) fragment.binding!!.searchFieldEt.requestFocus()
                else {
                    fragment.selectedAdapter.submitItems(
                        list.map { families -> FamilyItem().also { it.families = families as Families } }
                    )
                    // Trailing item that opens the search field when tapped
                    fragment.selectedAdapter.footerAdapter.add(SpacerItem(2131558524, 2131362450))
                }
            }
        }
    }
}
