package app.analytics

import app.quest.QuestViewModel
import java.util.TimerTask

/** Timer task of the quest screen: when the next eBon slot opens, the slots are loaded again. */
class SponsoredRefreshTask(private val viewModel: QuestViewModel, private val kind: Int) : TimerTask() {
    override fun run() {
        viewModel.refreshSlot()
    }
}
