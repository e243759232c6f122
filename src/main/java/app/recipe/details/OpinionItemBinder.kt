/*
 * Makes the whole row the click target for comment view holders; a click only checks that the item
 * is a CommentItem.
 */
package app.recipe.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentItem
import app.comment.CommentViewHolder
import items.AdapterItem
import app.feed.ClickListenerBase
import app.feed.EcoIngredientAdapter

class OpinionItemBinder : ClickListenerBase() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return if (viewHolder is CommentViewHolder) viewHolder.itemView else null
    }

    override fun onClick(v: View, position: Int, eco: EcoIngredientAdapter, itemWrapper: AdapterItem) {
        // Any other item type throws ClassCastException here; otherwise nothing happens.
        itemWrapper as CommentItem
    }
}
