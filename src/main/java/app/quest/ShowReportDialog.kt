/*
 * Loads the user's score, then shows a reward-transfer dialog. The dialog gets the slot and score
 * as arguments and a QuestRouterAlt bound to this fragment and item.
 */
package app.quest

import android.os.Bundle
import app.home.quest.RewardTransferDialogFragment
import app.home.quest.SlotItem
import com.valnetec.cooking.ui.home.quest.QuestFragment

suspend fun QuestFragment.showReportDialog(item: SlotItem) {
    val score = this.viewModel.loadUser().getScore()
    RewardTransferDialogFragment().apply {
        this.arguments = Bundle().apply {
            putParcelable("quest", item.slot)
            putInt("score", score)
        }
        this.pendingReward = QuestRouterAlt(this@showReportDialog, item)
        // showNow commits immediately, under the tag reportBottomDialogFragment, in the activity's
        // fragment manager.
        this.showNow(
            this@showReportDialog.requireActivity().supportFragmentManager,
            "reportBottomDialogFragment"
        )
    }
}
