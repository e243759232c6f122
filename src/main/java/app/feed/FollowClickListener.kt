package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment

class FollowClickListener(val fragment: PlaylistListFragment) : g7.a_2() {

    override fun a(holder: RecyclerView.ViewHolder) : View? {
        // Only UserViewHolder rows yield their follow text; any other holder gets null.
        return if (holder is UserViewHolder) {
            holder.followText
        } else {
            null
        }
    }

    override fun c(v: View, position: Int, adapter: a7.e_2, item: items.AdapterItem) {
        val userItem = item as UserItem
        fragment.viewModel.followUser(userItem.user.id, false)

        // The flag flips as soon as the request is issued, without waiting for its result, and the
        // row is redrawn.
        userItem.user.follow = !userItem.user.follow
        fragment.mainAdapter.r(position)
    }
}
