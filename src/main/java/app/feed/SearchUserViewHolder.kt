/*
 * Binds a SearchUserItem to its row views. Entries with a username get a row sized by the compact
 * flag, a circle-cropped avatar loaded from a per-user URL, an optional certified badge and a name
 * line. Other entries get a 90dp row, an image from MyApp.imageBaseUrl and their formatted name,
 * with the name line hidden. The follow button is updated only when followChanged is set.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.models.user.SearchUserResponse
import com.mikepenz.fastadapter.FastAdapter.ViewHolder as ItemViewHolder
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AvatarTransformation
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible

class SearchUserViewHolder(itemView: View): ItemViewHolder<SearchUserItem>(itemView) {

    /**
     * Assigned by SearchUserItem.getViewHolder; bindView reads them, so they must be set first or
     * lateinit access throws.
     */
    lateinit var container: ConstraintLayout
    lateinit var avatar: ImageView
    lateinit var username: TextView
    lateinit var fullName: TextView
    lateinit var followButton: TextView


    override fun bindView(item: SearchUserItem, payloads: List<Any>) {
        val user: SearchUserResponse = item.data
        if (item.followChanged) {
            followButton.setVisible()
            followButton.isSelected = user.follow
            // A followed user gets the first string and the selected state; anyone else gets the
            // second string.
            followButton.text = MyApp.appContext!!.getString(2132018304).takeIf { user.follow }
                ?: MyApp.appContext!!.getString(2132018303)
        }

        val userName = user.username
        if (!userName.isNullOrEmpty()) {
            val height = (if (item.compact) 54.dpToPx() else 72.dpToPx()).toInt()
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.height = height
            container.layoutParams = params
            val avatarUrl = "https://api.kitchen.example/users/" + user.id + "/avatar"
            val options = ImageOptions().transform(AvatarTransformation()) as ImageOptions
            com.facebook.appevents.i.H(avatar, avatarUrl, null, options, null, false, null, 124)
            if (user.certified)
                // The badge goes in the end compound-drawable slot, and clearing all four slots
                // stops a recycled row from showing a badge for a user who is not certified.
                username.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    2131231534, 0
                )
            else username.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            username.text = user.username
            // In the non-compact form, null name parts become empty, so a first name "Ana" with no
            // last name shows "Ana " with a trailing space.
            if (item.compact) fullName.text = user.name
            else fullName.text = "${user.firstName ?: ""} ${user.lastName ?: ""}"
            fullName.setVisible()
        } else {
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.height = 90.dpToPx().toInt()
            container.layoutParams = params
            com.facebook.appevents.i.H(avatar, MyApp.imageBaseUrl + user.image, null, null, null, false, null, 126)
            username.text = user.formattedName
            fullName.setGone()
        }
    }

    override fun unbindView(item: SearchUserItem) = Unit
}
