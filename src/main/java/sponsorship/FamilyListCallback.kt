package sponsorship

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.feed.ClickListenerBase
import app.sponsorship.SponsorClaimer
import app.sponsorship.SponsorItem
import app.sponsorship.SponsorViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity
import items.AdapterItem
import kotlinx.coroutines.launch

/**
 * A tap on a pending friend's row claims the sponsor's points; the server refuses it until the
 * friend reached the threshold score.
 */
class FamilyListCallback(private val activity: RewardSponsorshipActivity) : ClickListenerBase() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = (viewHolder as? SponsorViewHolder)?.pendingLayout

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        if (item is SponsorItem && item.sponsored.status == 0) {
            activity.lifecycleScope.launch {
                SponsorClaimer(activity.viewModel, item.sponsored).claim()
                // the row's status and the claimed points come back from the server
                activity.viewModel.loadData()
            }
        }
    }
}
