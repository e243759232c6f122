/*
 * Hooks the follow label of user rows: a click sends a follow request, then flips the row's follow
 * flag so the row redraws at once.
 */
package app.feed

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment

class FollowClickListener(val fragment: PlaylistListFragment) : ClickEventHook<items.AdapterItem>() {

    override fun onBind(holder: RecyclerView.ViewHolder) : View? {
        // Only user rows expose a view, so other rows never get this click hook.
        return if (holder is UserViewHolder) {
            holder.followText
        } else {
            null
        }
    }

    override fun onClick(v: View, position: Int, adapter: FastAdapter<items.AdapterItem>, item: items.AdapterItem) {
        val userItem = item as UserItem
        fragment.viewModel.followUser(userItem.user.id, false)

        // The flag is toggled locally right after the request call, and the row at this position
        // is then rebound to show the new state.
        userItem.user.follow = !userItem.user.follow
        fragment.mainAdapter.notifyAdapterItemChanged(position)
    }
}
