/*
 * A Runnable that performs one deferred navigation step on a QuestFragment, chosen by kind. It
 * either opens the battle pass page, applies query parameters from the args' avatarUri, or clears
 * the repository's pending transfer flag and jumps to the transfer tab.
 */
package app.quest

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.ui.home.quest.QuestFragment
import kotlinx.coroutines.launch

class QuestDeferredAction(val fragment: QuestFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.openBattlePassPage()
            1 -> {
                // A challengeDetailId parameter starts loading that quest in the lifecycle scope,
                // and the tab parameter below is still applied on its own.
                val challengeDetailId = fragment.args.avatarUri?.getQueryParameter("challengeDetailId")
                if (challengeDetailId != null) {
                    fragment.lifecycleScope.launch {
                        fragment.loadQuest(challengeDetailId)
                    }
                }
                // A non-numeric value is ignored. Indices outside 0..2
                // are ignored.
                val tabIndex = fragment.args.avatarUri?.getQueryParameter("challengesTabIndex")
                if (tabIndex != null) {
                    when (tabIndex.toIntOrNull()) {
                        0 -> fragment.selectTab(QuestTab.QUEST)
                        1 -> {
                            fragment.selectTab(QuestTab.EBONS)
                            // Selecting the EBONS tab also asks Flutter to refresh its home view,
                            // with no arguments and no reply awaited.
                            fragment.methodChannel?.invokeMethod("refreshHomeFlutter", null, null)
                        }
                        2 -> fragment.selectTab(QuestTab.TRANSFERT)
                    }
                }
            }
            else -> {
                fragment.viewModel.getRepository().pendingTransferTab = false
                fragment.selectTab(QuestTab.TRANSFERT)
            }
        }
    }
}
