/*
 * Fills a user row from the UserItem's user: it passes background and avatar addresses to i.H,
 * sets the follow toggle, and sets the username with an optional checkmark and the full name.
 * unbind does no work.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.ItemViewHolder
import items.AdapterItem
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R

class UserViewHolder(
    view: View
) : ItemViewHolder(view) {
    lateinit var background: ImageView
    lateinit var avatar: ImageView
    lateinit var followText: TextView
    lateinit var username: TextView
    lateinit var fullName: TextView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val item = item as UserItem
        val user = item.user
        val banner = user.reward?.url
        // A reward banner URL takes precedence over the user's own background address.
        if (banner != null) {
            com.facebook.appevents.i.H(background, "${MyApp.rewardsBaseUrl}$banner", null, null, null, false, null, 126)
        } else {
            com.facebook.appevents.i.H(background, "https://api.cooking.example/users/${user.id}/bg", null, null, null, false, null, 126)
        }
        com.facebook.appevents.i.H(avatar, "https://api.cooking.example/users/${user.id}/avatar", null, null, null, false, null, 126)
        followText.isSelected = user.follow
        // The selected state and the label both follow user.follow, so the text reads following
        // when it is true and follow otherwise.
        followText.text = MyApp.instance!!.getString(R.string.following).takeIf { user.follow }
            ?: MyApp.instance!!.getString(R.string.follow)
        // The checkmark is cleared explicitly when certified is false or null, so a recycled view
        // does not keep it.
        if (user.certified == true)
            username.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_username_checkmark,
                0
            )
        else
            username.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        username.text = user.username
        // A missing first name becomes empty, and the last name adds a leading space only when it
        // is non-empty: Ann with null gives "Ann", and null with Lee gives " Lee".
        fullName.text =
            "${user.firstName ?: ""}${if (user.lastName.isNullOrEmpty()) "" else " ${user.lastName}"}"
    }

    override fun unbind(item: AdapterItem) {
        val item = item as UserItem
    }
}
