/*
 * Fetches a quest by id and, only when it is found, opens it through onQuestClick.
 */
package app.quest

import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.loadQuest(questId: String) {
    viewModel.fetchQuestById(questId)?.let {
        onQuestClick(QuestItem().apply { quest = it })
    }
}
