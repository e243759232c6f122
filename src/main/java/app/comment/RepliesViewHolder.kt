package app.comment

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import items.AdapterItem
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R

/**
 * Replies row view holder.
 * Shows the hide text once all replies are loaded, otherwise the number of remaining
 * replies, with the divider visible only when some replies are loaded.
 */
class RepliesViewHolder(view: View) : ItemViewHolder(view) {

    lateinit var repliesText: TextView
    lateinit var repliesDivider: TextView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        item as RepliesItem
        val comment = item.comment
        val totalReplies = comment.children
        // All replies loaded turns the row into a hide toggle; e.g. children 5 with loadedCount 5
        // shows hide, loadedCount 2 shows 3 remaining.
        val isExpanded = item.loadedCount == totalReplies

        if (isExpanded) {
            repliesDivider.visibility = View.GONE
            repliesText.text = MyApp.appContext!!.getString(R.string.hide_replies)
        } else {
            repliesText.text = MyApp.appContext!!.getString(
                R.string.show_replies,
                totalReplies - item.loadedCount,
            )
            // The divider shows only once some, but not all, replies are loaded.
            if (item.loadedCount == 0) {
                repliesDivider.visibility = View.GONE
            } else {
                repliesDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun unbind(item: AdapterItem) {
        item as RepliesItem
    }
}
