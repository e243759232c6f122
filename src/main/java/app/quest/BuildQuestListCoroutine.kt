/*
 * Turns the quest list into the flat sequence of section headers and rows shown by the fragment's
 * quest adapter. An empty list gives a single empty-state spacer. Otherwise, highlighted quests
 * that are not finished fill the fragment's challenge adapter, which one reward list row wraps
 * along with any saved scroll state. The remaining quests are sorted and split into a sponsored
 * section and an optional section. The whole list is submitted once at the end with QuestItemDiff.
 */
package app.quest

import android.os.Bundle
import android.os.Parcelable
import app.diff.submit
import items.AdapterItem
import app.quest.sponsored.IngredientItem
import app.sort.CouponSorter
import app.list.SpacerItem
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Quest
import com.valnetec.cooking.models.user.QuestType
import com.valnetec.cooking.ui.home.quest.QuestFragment

class BuildQuestListCoroutine(
    private val quests: List<Quest>,
    private val activity: QuestFragment,
    private val savedInstanceState: Bundle?
) {

    operator fun invoke() {
        val adapterItemList = ArrayList<AdapterItem>()
        if (quests.isEmpty()) {
            val emptyItem = SpacerItem(R.layout.space_item_empty, R.id.item_empty)
            adapterItemList.add(emptyItem)
        } else {
            val headerItem = SpacerItem(R.layout.space_item_row, R.id.recipes_all)
            adapterItemList.add(headerItem)
            // Keeps quests that are highlighted and not finished, and wraps each in a QuestItem
            // for the challenge adapter.
            val completedQuests = quests.filter { it.highlight && !it.isFinished() }
                    .map { quest ->
                        val item = QuestItem()
                        item.quest = quest
                        item
                    }
            // The title spacer and reward list row are added only when at least one such quest
            // exists.
            if (completedQuests.isNotEmpty()) {
                val headerItem = SpacerItem(R.layout.space_item_title, R.id.item_transfer)
                adapterItemList.add(headerItem)

                val questAdapter = activity.challengeAdapter
                // This challengeAdapter is filled here and also handed to the RewardListItem
                // below, so that row carries these quests.
                questAdapter.itemAdapter.submit(completedQuests, QuestItemDiff())

                val listContext = activity.requireContext()
                var listState: Parcelable? = null
                if (savedInstanceState != null) {
                    // Restores the layout state saved under quest_list_list. It stays null on a
                    // fresh start.
                    listState = savedInstanceState.getParcelable("quest_list_list")
                }
                val listAdapter = activity.challengeAdapter
                val questListItem = RewardListItem()
                questListItem.adapter = listAdapter
                questListItem.context = listContext
                questListItem.layoutState = listState
                adapterItemList.add(questListItem)
            }
            // Each section header is added once, before the first quest of its kind
            var header1Shown = true
            var header2Shown = true
            var header3Shown = true
            val items = quests.filter { !it.highlight }
                .sortedWith(CouponSorter(7))
            items.forEach { quest ->
                val types = listOf(QuestType.SPONSORED_VIDEO,
                        QuestType.SPONSORED_VIDEO_WITH_RULES,
                        QuestType.AFFILIATION_VIDEO,
                        QuestType.RAFFLE)
                if (types.contains(quest.type)) {
                    // This check runs before the title header check. So if the first sponsored
                    // quest in sorted order is finished, the submit spacer comes first: [finished,
                    // open] gives submit spacer, title spacer, row, row.
                    if (quest.isFinished() && header2Shown) {
                        val headerItem = SpacerItem(R.layout.space_item_submit, R.id.item_transfer_more)
                        adapterItemList.add(headerItem)
                        header2Shown = false
                    }
                    if (header1Shown) {
                        val headerItem = SpacerItem(R.layout.space_item_title_next, R.id.recipes_all_extra)
                        adapterItemList.add(headerItem)
                        header1Shown = false
                    }
                    val questTypes = listOf(QuestType.SPONSORED_VIDEO_WITH_RULES,
                            QuestType.AFFILIATION_VIDEO)
                    // Rules-based and affiliation videos get a QuestListItem carrying the view
                    // model's questLimit. Plain sponsored videos and raffles get an
                    // IngredientItem.
                    if (questTypes.contains(quest.type)) {
                        val viewModel = activity.viewModel
                        val ft = viewModel.questLimit
                        val item = QuestListItem()
                        item.quest = quest
                        item.position = ft
                        adapterItemList.add(item)
                    } else {
                        val item = IngredientItem()
                        item.quest = quest
                        adapterItemList.add(item)
                    }
                } else {
                    // Every type outside the four sponsored types lands here, under the optional
                    // header.
                    if (header3Shown) {
                        val headerItem = SpacerItem(R.layout.space_item_question_optional, R.id.recipes_all)
                        adapterItemList.add(headerItem)
                        header3Shown = false
                    }
                    val viewModel = activity.viewModel
                    val ft = viewModel.questLimit
                    val item = QuestListItem()
                    item.quest = quest
                    item.position = ft
                    adapterItemList.add(item)
                }
            }
        }
        val questAdapter = activity.questAdapter
        // This submit runs on every path, including the empty-list case.
        questAdapter.itemAdapter.submit(adapterItemList, QuestItemDiff())
        return
    }
}
