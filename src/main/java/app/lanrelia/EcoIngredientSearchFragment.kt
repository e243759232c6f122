package app.lanrelia

import com.valnetec.cooking.databinding.FragmentSearchRequireBinding

/** The add-recipe ingredient search under the name its navigation actions use (app.feed.TransitionEndListener imports it so too). */
typealias EcoIngredientSearchFragment = SearchRequireFragment

/** The search field, under the name the navigation actions read. */
val FragmentSearchRequireBinding.searchEditText get() = searchFieldEt
