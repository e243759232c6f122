package layout

import android.view.View
import androidx.core.view.updatePadding
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity

/** Once the quest details header is laid out (kind 13), the list starts below it: its top padding is the barrier's bottom. */
class HeaderBarrierPreDraw(
    private val barrier: View,
    private val activity: QuestDetailsActivity,
    private val flag: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        activity.binding.questDetailsList.updatePadding(top = barrier.bottom)
    }
}
