/*
 * Builds the history screen's adapter rows from a loaded list, always with a RewardTabItem header
 * first. That header carries the current tab index and the view model's sortMode as its count.
 * Mode 0 maps the response to notification rows; any other mode maps it to reward rows.
 */
package app.reward

import androidx.lifecycle.lifecycleScope
import com.valnetec.cooking.models.user.Notification
import com.valnetec.cooking.models.user.Reward
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import kotlinx.coroutines.launch

class HistoryListCallback(
    private val activity: HistoryActivity,
    private val mode: Int
) : Function1<List<Any>, Unit> {

    /**
     * Elements are cast according to mode, so a list of the other type throws.
     */
    override fun invoke(response: List<Any>) {
        when (mode) {
            0 -> {
                val items = ArrayList<items.AdapterItem>()
                val mapped = response.map { NotificationItem(it as Notification) }

                items.add(
                    RewardTabItem(
                        activity.tabIndex,
                        (activity.viewModel as RewardViewModel).sortMode
                    )
                )
                items.addAll(mapped)

                activity.adapter.setItems(items)
            }

            else -> {
                // Reward rows need the user's userRecipeId, and loadUser suspends. This branch
                // therefore runs in the activity's lifecycle scope and sets the items only after
                // loadUser returns.
                activity.lifecycleScope.launch {
                    val userRecipeId = (activity.viewModel as RewardViewModel)
                        .loadUser()
                        .userRecipeId

                    val items = ArrayList<items.AdapterItem>()
                    items.add(
                        RewardTabItem(
                            activity.tabIndex,
                            (activity.viewModel as RewardViewModel).sortMode
                        )
                    )

                    items.addAll(response.map { RewardItem2(it as Reward, userRecipeId) })

                    activity.adapter.setItems(items)
                }
            }
        }
    }
}
