/*
 * Handles taps on the follow button of a user row in the follow list. It binds only to
 * SearchUserViewHolder rows and returns null for any other holder. On a tap it calls fetchRecipe
 * on the activity's view model with the row's id, flips the row's follow flag locally and redraws
 * that single row.
 */
package app.reward

import android.view.View
import items.AdapterItem
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.SearchUserItem
import app.feed.SearchUserViewHolder
import com.valnetec.cooking.ui.home.reward.FollowListActivity
import app.feed.ClickListenerBase
import app.recipe.ui.fetchRecipe

class FollowButtonClickListener   constructor(activity1: FollowListActivity)  : ClickListenerBase() {


    val activity: FollowListActivity
    init {        activity = activity1
    }
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        val searchUserViewHolder = viewHolder as? SearchUserViewHolder?
        if (searchUserViewHolder != null) {
            return searchUserViewHolder.followButton
        }
        return null
    }

    override fun onClick(view: View, i: Int, adapter: FastAdapter<AdapterItem>, item: AdapterItem) {
        val searchUserItem = item as SearchUserItem
        val viewModel = activity.viewModel
        val data = searchUserItem.data
        viewModel.fetchRecipe(data.id)
        data.follow = !data.follow
        // Only position i with a count of 1 is refreshed, so the button shows the flipped state
        // without rebinding the rest of the list.
        adapter.notifyAdapterItemRangeChanged(i, 1, null)
    }
}
