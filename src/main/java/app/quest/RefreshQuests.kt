/*
 * Suspends until the fragment's view model refreshes its quests.
 */
package app.quest

import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.refreshQuests() {
    viewModel.refreshQuests()
}
