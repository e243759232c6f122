package app.feed2

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.feed.ClickListenerBase
import com.mikepenz.fastadapter.FastAdapter
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity
import items.AdapterItem
import kotlinx.coroutines.launch

/** The quest details switch's left side: the inspirations tab (0), shown from cache or its first page. */
class CommentActionHandler(private val activity: QuestDetailsActivity) : ClickListenerBase() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = (viewHolder as? TicketChoiceViewHolder)?.leftLabel

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        if (activity.lastSeenIndex == 0) return
        activity.lastSeenIndex = 0
        (item as TicketChoiceItem).selection = 0
        fastAdapter.notifyAdapterItemChanged(position)
        val viewModel = activity.viewModel as InspirationViewModel
        viewModel.viewModelScope.launch { InspirationSwitchJob(viewModel, false).run() }
    }
}

/** The switch's right side: the recipes tab (1), the quest item's recipes. */
class ReviewActionHandler(private val activity: QuestDetailsActivity) : ClickListenerBase() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = (viewHolder as? TicketChoiceViewHolder)?.rightLabel

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        if (activity.lastSeenIndex == 1) return
        activity.lastSeenIndex = 1
        (item as TicketChoiceItem).selection = 1
        fastAdapter.notifyAdapterItemChanged(position)
        val viewModel = activity.viewModel as InspirationViewModel
        viewModel.viewModelScope.launch { ChallengeSwitchTapJob(viewModel).run() }
    }
}
