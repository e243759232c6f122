package app.home.quest

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.quest.QuestRouterAlt
import app.quest.transferSlot
import com.valnetec.cooking.ui.home.quest.transfer.ConditionsActivity
import kotlinx.coroutines.launch

/**
 * The slot sheet's buttons, chosen by [kind]: 0 spends the points on the slot, 1 shows the slot's
 * conditions, 2 closes the sheet.
 */
class WindowFocusWatcher(private val sheet: RewardTransferDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val router = sheet.pendingReward as? QuestRouterAlt
                sheet.dismiss()
                if (router != null) router.fragment.lifecycleScope.launch {
                    router.fragment.transferSlot(router.callbacks as SlotItem)
                }
            }
            1 -> sheet.startActivity(
                Intent(sheet.requireContext(), ConditionsActivity::class.java)
                    .putExtra("conditions", sheet.arguments?.getParcelable<com.valnetec.cooking.repo.Slot>("quest")?.conditions)
            )
            2 -> sheet.dismiss()
        }
    }
}
