/*
 * Holds a claim row's three views, which ClaimItem.getViewHolder assigns right after construction,
 * and bind fills them from the item's claim.
 */
package app.home.quest

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.setGone
import app.adapter.ItemViewHolder
import items.AdapterItem

class ClaimViewHolder(view: View) : ItemViewHolder(view) {

    lateinit var headlineView: TextView
    lateinit var titleView: TextView
    lateinit var statusIconView: ImageView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val claim = (item as ClaimItem).claim

        headlineView.text = claim.headline
        titleView.text = claim.title

        // Both branches set the icon's visibility, so a recycled holder does not keep the state of
        // an earlier row.
        if (claim.status == ClaimStatus.PENDING) {
            statusIconView.setGone()
        } else {
            statusIconView.visibility = View.VISIBLE
        }
    }

    override fun unbind(item: AdapterItem) {
        item as ClaimItem
    }
}
