/*
 * Suspends while the fragment's view model loads extra sponsored entries.
 */
package app.quest

import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.loadMore() {
    viewModel.loadExtraSponsored()
}
