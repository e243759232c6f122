/*
 * An item-click callback whose behaviour is chosen by kind. Kind 0 casts the item to FamiliesItem
 * without checking and tracks the choice. It then empties the recipe pager and resets it to the
 * first page, adds the family to selectedFamilies, clears currentFamily, reloads and clears the
 * search. Any other kind removes a tapped FamilyItem's family and reloads, or focuses the search
 * field and shows the keyboard for a SpacerItem. Other item types are ignored, and every path
 * returns true.
 */
package recipe.ecofriendly

import items.AdapterItem
import android.view.View
import com.valnetec.cooking.ui.recipe.eco.EcoFriendlyFragment
import app.list.SpacerItem
import holder.ItemHolderArg
import ui.recipe.playlist.RecipesAdapter
import app.util2.KeyboardLayoutListener
import app.util2.setGone
import keyboard.showKeyboard

class EcoFriendlyClickAction(val kind: Int, val fragment: EcoFriendlyFragment) :
    (View?, ItemHolderArg, AdapterItem, Int) -> Boolean {
    override fun invoke(view: View?, holder: ItemHolderArg, item: AdapterItem, position: Int) : Boolean {
    when(kind){
        0 -> {
            (item as FamiliesItem).families.let { families ->
                fragment.analytics.track("selectFamilyEcoFriendly_event", mapOf(
                    "name" to families.name
                ))
                // The pager is emptied before load, so no recipe from the earlier selection stays
                // on screen until EcoFriendlyListAction delivers the new list.
                fragment.binding!!.recipesPager.setCurrentItem(0, false)
                (fragment.binding!!.recipesPager.adapter as RecipesAdapter?)?.updateRecipes(ArrayList(), true)

                fragment.viewModel.selectedFamilies.add(families)
                fragment.viewModel.currentFamily = null
                fragment.viewModel.load()
                fragment.clearSearch()
                return true
            }
        }
        else -> {
            when (item) {
                is FamilyItem -> {
                    fragment.binding!!.recipesPager.setCurrentItem(0, false)
                    (fragment.binding!!.recipesPager.adapter as RecipesAdapter?)?.updateRecipes(ArrayList(), true)
                    // Unlike kind 0, a removal hides categoryCooked at once. EcoFriendlyListAction
                    // kind 0 shows it again only when a non-empty recipe list arrives.
                    fragment.binding!!.categoryCooked.setGone()

                    val viewModel = fragment.viewModel
                    viewModel.selectedFamilies.remove(item.families)
                    viewModel.load()
                }
                is SpacerItem -> {
                    fragment.binding!!.searchFieldEt.requestFocus()
                    KeyboardLayoutListener.showKeyboard(fragment.requireContext(), fragment.binding!!.searchFieldEt)
                }
            }
            return true
        }
    } }
}
