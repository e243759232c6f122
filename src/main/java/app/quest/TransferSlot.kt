/*
 * Handles a slot action. Slots of any type other than BANK_TRANSFER are posted at once.
 * Bank-transfer slots are first locked and then opened in TransferRequestActivity only if the lock
 * succeeds.
 */
package app.quest

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.home.quest.SlotItem
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.quest.QuestFragment
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity

suspend fun QuestFragment.transferSlot(item: SlotItem) {
    // The type match is exact and case-sensitive, so a value such as "bank_transfer" takes the
    // post path.
    if (item.slot.type != "BANK_TRANSFER") {
        viewModel.postQuestSlot(item.slot.id)
        return
    }
    if (this.viewModel.lockQuestSlot(item.slot.id)) {
        // The result comes back through transferActivityCall. slide_in is used for both the enter
        // and the exit animation.
        this.transferActivityCall.launch(
            Intent(
                this.requireContext(),
                TransferRequestActivity::class.java
            ).apply {
                putExtra("slot", item.slot)
            }, ActivityOptionsCompat.makeCustomAnimation(
                this.requireContext(),
                R.anim.slide_in,
                R.anim.slide_in
            )
        )
    }
}
