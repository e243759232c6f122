package items

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** A list section nested in a FastAdapter: an ItemAdapter whose rows are replaced or cleared as a whole. */
open class FamilyResults : ItemAdapter<GenericItem>() {
    fun submitItems(items: List<GenericItem>) = set(items)

    fun clearItems() = clear()
}
