package app.reward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.SearchUserItem
import app.feed.SearchUserViewHolder
import com.valnetec.cooking.ui.home.reward.FollowListActivity

class FollowButtonClickListener   constructor(activity1: FollowListActivity)  : g7.a_2() {


    val activity: FollowListActivity
    init {        activity = activity1
    }
    override fun a(viewHolder: RecyclerView.ViewHolder): View? {
        // Only user rows expose a follow button; other holders return null.
        val searchUserViewHolder = viewHolder as? SearchUserViewHolder?
        if (searchUserViewHolder != null) {
            return searchUserViewHolder.followButton
        }
        return null
    }

    override fun c(view: View, i: Int, adapter: a7.e_2, item: items.AdapterItem) {
        val searchUserItem = item as SearchUserItem
        val viewModel = activity.viewModel
        val data = searchUserItem.data
        viewModel.fetchRecipe(data.id)
        // The follow flag is toggled on the item itself, so the row shows the new state when
        // redrawn.
        data.follow = !data.follow
        adapter.s(i, 1, null)
    }
}
