package app.feed

import com.valnetec.cooking.ui.home.inspiration.SearchActivity

/**
 * Clicks of the search screen's header: 0 the recipes tab, 1 the users tab (refreshTabs reruns the
 * text in that mode), 2 clears the field, 3 goes back.
 */
class SearchTabClickListener(private val activity: SearchActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> if (activity.searchMode != kind) {
                activity.searchMode = kind
                activity.refreshTabs()
            }
            2 -> activity.binding.searchFieldEt.setText("")
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
