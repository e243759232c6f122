/*
 * Suspends while the fragment's view model refreshes its quests, so it must run in a coroutine.
 */
package app.quest

import com.valnetec.cooking.ui.home.quest.QuestFragment

class ReloadQuestsAltCoroutine(
    private val activity: QuestFragment
) {

    suspend operator fun invoke() {
        activity.viewModel.refreshQuests()
    }
}
