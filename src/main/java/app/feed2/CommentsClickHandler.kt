/*
 * Opens the comments screen when a feed row's caption view is clicked, passing the item's comment
 * data and its id; rows whose item is not an InspirationItem do nothing.
 */
package app.feed2

import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.FastAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity

class CommentsClickHandler(
    private val context: BaseActivity
) : ClickEventHook<InspirationItem2>() {
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.captionView
    }

    override fun onClick(
        v: View,
        position: Int,
        adapter: FastAdapter<InspirationItem2>,
        item: InspirationItem2
    ) {
        (item as? InspirationItem)?.let {
            context.openComments(it.inspirationData.comments, it.data.id)
        }
    }
}
