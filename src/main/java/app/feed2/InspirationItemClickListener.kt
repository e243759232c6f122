/*
 * Click hook bound to the like container of each inspiration row. A tap on one's own photo with
 * status 1 opens the history screen on tab 1 instead. Any other tap flips liked, moves the count
 * by one and redraws that row with a payload. It then persists the change: photos through a like
 * coroutine in the view model's scope, recipes as a bookmark update.
 */
package app.feed2

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity
import app.events.InspirationItemEvent
import app.adapter.FamilyListAdapter
import com.valnetec.cooking.ui.home.reward.HistoryActivity
import com.valnetec.cooking.ui.home.social.UserProfileActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import kotlinx.coroutines.launch
import app.recipe.ui.LikePhotoCoroutine

class InspirationItemClickListener(private val activity : BaseActivity, private val recyclerView : RecyclerView, private val adapter : FamilyListAdapter, private val viewModel : InspirationViewModel2) : ClickEventHook<InspirationItem2>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Returning null for other holders means this hook attaches no listener to them.
        return if (viewHolder is InspirationViewHolder2) viewHolder.likeContainer else null;
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        if (item is InspirationItem && item.isOwnerView && item.inspirationData.status == 1) {
            val options =
                ActivityOptionsCompat.makeCustomAnimation(activity, 2130772035, 2130772035)
            val intent = Intent(activity, HistoryActivity::class.java)
            intent.putExtra("extraTabIndex", 1)
            activity.startActivity(intent, options.toBundle())
            return
        }

        // The count moves before liked flips, so a liked item loses one and an unliked item gains
        // one; a null count stays null.
        if (item.data.liked)
            item.data.likes = item.data.likes?.minus(
                1
            )
        else
            item.data.likes = item.data.likes?.plus(
                1
            )

        item.data.liked = !item.data.liked

        recyclerView.itemAnimator = null
        // Passing item.data as the payload, with the animator cleared, lets just this row rebind
        // without a change animation.
        adapter.notifyAdapterItemRangeChanged(position, 1, item.data)

        val viewModel = viewModel
        if (item is InspirationItem) {
            // Only on the user profile screen is the change broadcast, as the same event type
            // InspirationEventObserver handles.
            if (activity is UserProfileActivity) {
                val event = InspirationItemEvent()
                event.inspiration = item.data
                activity.dependencies.events.onNext(event)
            }

            val data = item.data
            // The save runs in viewModelScope, so its lifetime follows the view model rather than
            // this click.
            viewModel.viewModelScope.launch {
                viewModel.LikePhotoCoroutine(data)
            }
        } else if (item is RecipeItem) {
            viewModel.onBookmarkUpdated(item.data.id, item.data.liked)
        }
    }
}
