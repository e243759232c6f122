package selection

import items.AdapterItem

/** Told when an item's selection changes. */
interface SelectionListener {
    fun onSelectionChanged(item: AdapterItem, selected: Boolean)
}
