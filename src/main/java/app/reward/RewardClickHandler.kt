/*
 * Handles taps on a reward row's claim text, and only a reward with status 1 reacts. The tapped
 * item and its position are stored on the activity. RulesActivity is then launched through
 * resultLauncher4, with "from" set to "reward" and the reward as an extra. Taps on rewards with
 * any other status do nothing.
 */
package app.reward

import android.content.Intent
import items.AdapterItem
import com.mikepenz.fastadapter.FastAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.review.RulesActivity
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import app.feed.ClickListenerBase

class RewardClickHandler(private val activity: HistoryActivity) : ClickListenerBase() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        if (viewHolder !is RewardViewHolder) return null
        return viewHolder.claimText
    }

    override fun onClick(
        view: View,
        position: Int,
        adapter: FastAdapter<AdapterItem>,
        item: AdapterItem
    ) {
        val historyItem = item as RewardItem2
        val reward = historyItem.reward

        if (reward.status == 1) {
            activity.tabState = historyItem
            activity.selectedPosition = position

            val intent = Intent(activity, RulesActivity::class.java)
            intent.putExtra("from", "reward")
            intent.putExtra("extraReward", reward)

            activity.resultLauncher4.launch(intent, null)
        }
    }
}
