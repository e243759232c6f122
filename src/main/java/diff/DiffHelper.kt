package diff

import androidx.recyclerview.widget.DiffUtil
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.adapters.ItemAdapter
import items.AdapterItem

/** Diffs an ItemAdapter's rows against new ones, the way FastAdapter's diff extension does. */
object DiffHelper {
    /**
     * Compares the adapter's current rows with [items], then puts [items] in the adapter without
     * notifying; the returned result's dispatchUpdatesTo sends the changes.
     */
    fun calculateDiff(adapter: ItemAdapter<AdapterItem>, items: List<AdapterItem>, callback: DiffUtil.ItemCallback<AdapterItem>): DiffUtil.DiffResult {
        val old = adapter.adapterItems.toList()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o], items[n])
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o], items[n])
            override fun getChangePayload(o: Int, n: Int) = callback.getChangePayload(old[o], items[n])
        })
        adapter.setInternal(items, false, NO_NOTIFY)
        return result
    }

    private val NO_NOTIFY = object : IAdapterNotifier {
        override fun notify(fastAdapter: com.mikepenz.fastadapter.FastAdapter<*>, newItemsCount: Int, previousItemsCount: Int, itemsBeforeThisAdapter: Int) = false
    }
}
