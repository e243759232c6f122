/*
 * Wraps a user as a feed row shown by UserViewHolder, looking up the holder's five views in the
 * user layout. The row id is built from the digits of the user id.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.FofResponse
import java.util.regex.Pattern

class UserItem : AdapterItem() {
    /**
     * Uses the same rule as playlists: non-digits are removed, and only the first 18 digits are
     * kept when there are 19 or more. For example "u_42x7" gives 427, and an id with no digits
     * throws.
     */
    val itemId: Long
        get() = Pattern.compile("[^0-9]").matcher(user.id).replaceAll("").let {
            if (it.length >= 19) it.substring(0, 18).toLong() else it.toLong()
        }

    override val layoutRes: Int get() = R.layout.item_user
    override val type: Int get() = R.id.item_user_parent
    fun delete(id: Long) {}

    lateinit var user: FofResponse
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return UserViewHolder(view).apply {
            background = view.findViewById(R.id.item_user_bg)
            avatar = view.findViewById(R.id.item_user_avatar)
            followText = view.findViewById(R.id.item_user_follow_text)
            username = view.findViewById(R.id.item_user_username)
            fullName = view.findViewById(R.id.item_user_fullname)
        }
    }
    override var identifier: Long get() = itemId; set(v) = delete(v)
}
