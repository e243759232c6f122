/*
 * Opens a quest when the progress container of either quest holder type is tapped. The quest goes
 * to the view model together with the fragment's details launcher and context.
 */
package app.quest

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import app.feed.ClickListenerBase
import app.quest.sponsored.IngredientItem
import app.quest.sponsored.QuestViewHolder
import com.valnetec.cooking.ui.home.quest.QuestFragment

class QuestClickCallback(
    private val activity: QuestFragment
) : ClickListenerBase() {

    /**
     * Holders of any other type return null and get no click target.
     */
    override fun onBind(view: RecyclerView.ViewHolder): View? {
        return when (view) {
            is QuestViewHolder2 -> view.progressContainer
            is QuestViewHolder -> view.progressContainer
            else -> null
        }
    }

    override fun onClick(v: View, index: Int, adapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        // Only QuestListItem and IngredientItem rows respond, and any other item is ignored.
        // requireContext throws if the fragment is detached.
        if (item is QuestListItem) {
            val act = activity
            act.viewModel.onQuestClick(item.quest, act.detailsLauncher, act.requireContext())
        }
        if (item is IngredientItem) {
            val act = activity
            act.viewModel.onQuestClick(item.quest, act.detailsLauncher, act.requireContext())
        }
        return
    }
}
