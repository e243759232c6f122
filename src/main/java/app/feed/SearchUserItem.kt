/*
 * Describes one user row in a search list: it wires the row's views into a SearchUserViewHolder
 * and gives the list its layout, a view type and a numeric identifier made from the user's id.
 */
package app.feed

import android.view.View
import com.valnetec.cooking.models.user.SearchUserResponse
import items.AdapterItem
import java.util.regex.Pattern

class SearchUserItem(
    val data: SearchUserResponse,
    val followChanged: Boolean = false,
    val compact: Boolean = false
): AdapterItem() {

    override fun getViewHolder(itemView: View): SearchUserViewHolder {
        return SearchUserViewHolder(itemView).also {
            it.container = itemView.findViewById(2131363684)
            it.avatar = itemView.findViewById(2131363686)
            it.username = itemView.findViewById(2131363688)
            it.fullName = itemView.findViewById(2131363687)
            it.followButton = itemView.findViewById(2131363958)
        }
    }

    // Numeric identifier built from the digits of the user id, capped at 18 digits
    override var identifier: Long
        get() {
            val pattern = Pattern.compile("[^0-9]")
            val matcher = pattern.matcher(data.id)
            val idNum = matcher.replaceAll("")
            // Keeping 18 of 19 or more digits always fits in a Long; "u-42a7" gives 427. An id
            // with no digits leaves an empty string, and toLong throws NumberFormatException.
            if (idNum.length >= 19) return idNum.substring(0, 18).toLong()
            else return idNum.toLong()
        }
        set(value) {}

    override val layoutRes: Int
        get() = 2131558772

    override val type: Int
        get() = 2131362448

}
