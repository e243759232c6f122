/*
 * Wraps one row view and looks up its username text and avatar image once, so every bind reuses
 * them.
 */
package app.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valnetec.cooking.R

class UserViewHolder(
    val rootView: View
) : RecyclerView.ViewHolder(rootView){
    val usernameText = itemView.findViewById<TextView>(R.id.username_text)
    val avatarImage = itemView.findViewById<ImageView>(R.id.imageFilter)
}
