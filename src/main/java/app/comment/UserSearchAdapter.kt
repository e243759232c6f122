/*
 * Binds user search results to RecyclerView rows inflated from the user_item layout. When the list
 * is null or empty, one placeholder row stands in. Tapping a real row hands the host and that user
 * to a SwitchClickListener. The user list is assigned from outside.
 */
package app.comment

import app.ui.listeners2.SwitchClickListener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.SearchUserResponse

class UserSearchAdapter(
    private val host:SearchHost
) : RecyclerView.Adapter<UserViewHolder>(){
    /**
     * Null and empty both mean no results. Reassigning this does not refresh the list by itself.
     */
    var users: List<SearchUserResponse>? = null

    // One placeholder row is shown when there are no users
    override fun getItemCount(): Int {
        return if (users.isNullOrEmpty()) 1 else users!!.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val empty = users.isNullOrEmpty()
        val rootView = holder.rootView
        val usernameText = holder.usernameText
        val avatarImage = holder.avatarImage
        if (empty) {
            // The placeholder clears the image and the click handler, because a recycled holder
            // may still carry an earlier user's.
            avatarImage.setImageDrawable(null)
            usernameText.setText("Sorry! No user here!")
            rootView.setOnClickListener(null)
        } else {
            val user = users!![position]
            usernameText.setText("@" + user.username)
            val userAvatarUrl = "https://api.app.example/users/${user.id}/avatar"
            // Loads the avatar image from the URL into the view
            com.facebook.appevents.i.H(avatarImage, userAvatarUrl, null, null, null, false, null, 126)
            rootView.setOnClickListener(
                SwitchClickListener(6, host, user)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        val inflater = LayoutInflater.from(host.context as Context)
            .inflate(R.layout.user_item, parent, false)
        return UserViewHolder(inflater)
    }


}
