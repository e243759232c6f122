package extensions

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Adds [items] after the rows [adapter] already holds. */
fun appendItems(adapter: ItemAdapter<GenericItem>, items: List<GenericItem>) {
    adapter.add(items)
}
