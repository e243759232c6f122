/*
 * Runs one of three tap responses chosen by mode: 0 resets the search field and the recipe
 * results, 1 refocuses the field and keeps its text, and any other value triggers a back press on
 * the hosting activity.
 */
package app.feed

import app.callbacks.ClickAction
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import com.valnetec.cooking.databinding.SearchBinding as FragmentSearchBinding

class SearchFocusAction(val fragment: SearchFragment, val mode: Int) : ClickAction {
    override fun invoke(): Unit {
        when (mode) {
            // The text is cleared before focus and keyboard, so the keyboard opens on an empty
            // field.
            0 -> {
                (fragment.binding as FragmentSearchBinding).searchFieldEt.setText("")
                (fragment.binding as FragmentSearchBinding).searchFieldEt.requestFocus()
                val editText = (fragment.binding as FragmentSearchBinding).searchFieldEt
                fragment.showKeyboard(editText)
                fragment.clearRecipeResults()
            }
            1 -> {
                (fragment.binding as FragmentSearchBinding).searchFieldEt.requestFocus()
                val editText = (fragment.binding as FragmentSearchBinding).searchFieldEt
                fragment.showKeyboard(editText)
            }
            else -> {
                fragment.requireActivity().onBackPressed()
            }
        }
        return Unit
    }
}
