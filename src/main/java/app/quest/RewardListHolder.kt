/*
 * A view holder that shows a RewardListItem's adapter in a horizontal, snapping RecyclerView and
 * keeps its scroll position on the item. bind restores the layout state that unbind saved, so a
 * recycled row returns to where the user left it. The snap helper and scroll listener are
 * installed only once per RecyclerView, guarded by its fling listener.
 */
package app.quest

import android.view.View
import app.adapter.ItemViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.list.ScrollListener

class RewardListHolder(view: View) : ItemViewHolder(view) {
    /**
     * Must be set before bind runs; RewardListItem.getViewHolder assigns it.
     */
    lateinit var recyclerView: RecyclerView

    override fun bind(item: items.AdapterItem, payloads: List<Any>) {
        val rewardItem = item as RewardListItem
        val layoutManager = LinearLayoutManager(rewardItem.context, LinearLayoutManager.HORIZONTAL, false)
        // With no saved state, for example on the first bind, the new layout manager starts at the
        // beginning of the list.
        layoutManager.onRestoreInstanceState(rewardItem.layoutState)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = rewardItem.adapter
        // Attaching a snap helper sets a fling listener, so a non-null one means this view already
        // got the helper and the scroll listener on an earlier bind.
        if (recyclerView.onFlingListener == null) {
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            val scrollListener = ScrollPositionListener(rewardItem, this)
            val onScrollListener = ScrollListener(snapHelper, scrollListener)
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(onScrollListener)
        }
    }

    override fun unbind(item: items.AdapterItem) {
        val rewardItem = item as RewardListItem
        rewardItem.layoutState = recyclerView.layoutManager?.onSaveInstanceState()
    }
}
