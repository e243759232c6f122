/*
 * Cancels the tapped claim's slot through the view model and suspends until that finishes.
 */
package app.quest

import items.AdapterItem
import app.home.quest.ClaimItem
import com.valnetec.cooking.ui.home.quest.QuestFragment

class UpdateClaimStatusCoroutine(
    private val item: AdapterItem,
    private val activity: QuestFragment
) {

    suspend operator fun invoke() {
        // A claim without an id returns early, and nothing is cancelled.
        val claimId = (item as ClaimItem).claim.id ?: return
        activity.viewModel.cancelSlot(claimId)
    }
}
