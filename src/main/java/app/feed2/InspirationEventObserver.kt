/*
 * Keeps list items in step with app-wide events received as an RxJava Consumer. A like event finds
 * its inspiration by numeric id and copies liked and likes onto it. A follow event sets the follow
 * flag on every InspirationItem2 whose user id matches. Both refresh the whole adapter, and any
 * other event type is ignored.
 */
package app.feed2

import events.FollowChangedEvent
import app.events.InspirationItemEvent
import app.filter.InspirationIdRequest
import items.AdapterItem
import app.adapter.FamilyListAdapter
import io.reactivex.rxjava3.functions.Consumer
import app.util2.parseDigitsToLong

class InspirationEventObserver(private val adapter : FamilyListAdapter) : Consumer<Any> {
    override  fun accept (event: Any) {
        if (event is InspirationItemEvent) {
            val id = event.inspiration.id.parseDigitsToLong()
            val itemPosition : Pair<AdapterItem, Int?>? =
                if (id == -1L) null
                else {
                    val result = adapter.recursive(InspirationIdRequest(id), 0, true)
                    val found = result.second
                    if (found != null) Pair(found, result.third) else null
                }

            if (itemPosition != null) {
                val item = itemPosition.first

                if (item is InspirationItem) {
                    item.data.liked = event.inspiration.liked
                    item.data.likes = event.inspiration.likes
                }

                // The refresh runs for any found item, even one that is not an InspirationItem and
                // so had nothing copied.
                adapter.notifyAdapterDataSetChanged();
            }
        } else if (event is FollowChangedEvent) {
            adapter.itemAdapter.adapterItems.filterIsInstance<InspirationItem2>()
                .toMutableList()
                .filter { it.data.user?.id == event.userId }
                .forEach { it.data.user?.follow = event.follow }

            adapter.notifyAdapterDataSetChanged()
        }
    }
}
