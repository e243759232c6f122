package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.BaseActivity

class CommentsClickHandler(
    private val context: BaseActivity
) : g7.a_2<InspirationItem2>() {
    override fun a(holder: RecyclerView.ViewHolder): View? {
        return (holder as? InspirationViewHolder2)?.captionView
    }

    override fun c(
        v: View,
        position: Int,
        adapter: a7.e_2<InspirationItem2>,
        item: InspirationItem2
    ) {
        (item as? InspirationItem)?.let {
            // Entries that are not InspirationItem open nothing. The post's current comments go
            // along with its id.
            context.openComments(it.inspirationData.getComments(), it.data.getId())
        }
    }
}
