package callback

import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.ui.home.inspiration.SearchFragment
import com.valnetec.cooking.ui.home.inspiration.SearchMode
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/**
 * R8-merged text-change consumer (target, kind) of the search page. Kind 6 sees every change: typing
 * in the focused field goes back to suggestions. Kind 5 sees the settled text: in suggest mode a query
 * longer than two characters (trimmed) searches recipes, and an empty field clears the results.
 */
class TextEventCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(text: Any) {
        val fragment = target as SearchFragment
        when (kind) {
            6 -> if (fragment.binding!!.searchFieldEt.hasFocus()) fragment.searchMode = SearchMode.SUGGEST
            else -> {
                if (fragment.searchMode != SearchMode.SUGGEST) return
                val query = text.toString().trim()
                if (query.isEmpty()) {
                    fragment.clearRecipeResults()
                } else if (query.length > 2) {
                    val viewModel = fragment.viewModelRecipe
                    viewModel.viewModelScope.launch { viewModel.searchProduct(query) }
                }
            }
        }
    }
}
