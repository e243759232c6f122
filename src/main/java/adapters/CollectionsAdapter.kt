package adapters

import app.adapter.FamilyListAdapter
import app.list.LoadingItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.EventHook
import com.valnetec.cooking.R
import items.AdapterItem

/**
 * The quest screen's lists: the app's list adapter with a header section above the rows (the
 * slots) and a loading row shown until the first rows arrive.
 */
open class CollectionsAdapter : FamilyListAdapter() {
    val headerAdapter = ItemAdapter<AdapterItem>()

    init {
        addAdapter(0, headerAdapter)
    }

    fun setHeaderItems(items: List<AdapterItem>) = headerAdapter.set(items)

    /** The rows shown, the loading row left out. */
    val loadedCount: Int get() = itemAdapter.adapterItems.count { it !is LoadingItem }

    fun startLoading() = itemAdapter.set(listOf(LoadingItem(R.layout.item_loading, R.id.item_type_loading)))

    fun addHook(hook: EventHook<out AdapterItem>) = addEventHook(hook)
}
