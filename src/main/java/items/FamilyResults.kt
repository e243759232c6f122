package items

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** A list section nested in a FastAdapter: an ItemAdapter whose rows are replaced or cleared as a whole. */
open class FamilyResults : ItemAdapter<GenericItem>() {
    fun submitItems(items: List<GenericItem>) = set(items)

    fun clearItems() = clear()

    fun setItems(items: List<GenericItem>) = set(items)

    /** Empties the section (a new search starts over). */
    fun reset() = clear()

    /** The offset of the next page: how many rows are loaded. */
    fun pageIndex(): Int = adapterItemCount
}
