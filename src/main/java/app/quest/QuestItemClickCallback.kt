/*
 * Sends taps on a quest row's claimed container to the view model's quest click handling, for
 * QuestItem rows only.
 */
package app.quest

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.feed.ClickListenerBase
import com.valnetec.cooking.ui.home.quest.QuestFragment

class QuestItemClickCallback(
    private val activity: QuestFragment
) : ClickListenerBase() {

    /**
     * Only the claimed container of quest item rows (a QuestItem's holder) takes clicks.
     */
    override fun onBind(view: RecyclerView.ViewHolder): View? {
        return when (view) {
            is QuestViewHolder -> view.claimedLayout
            else -> null
        }
    }

    override fun onClick(v: View, index: Int, adapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        // Items of other types do nothing. A QuestItem's quest goes to onQuestClick with the
        // fragment's details launcher and attached context.
        when (item) {
            is QuestItem -> {
                val act = activity
                act.viewModel.onQuestClick(item.quest, act.detailsLauncher, act.requireContext())
            }
        }
    }
}
