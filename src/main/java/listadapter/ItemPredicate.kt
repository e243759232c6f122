package listadapter

import items.AdapterItem

typealias ItemAdapter = com.mikepenz.fastadapter.IAdapter<*>

/** Visits adapter items; returning true stops the traversal. */
interface ItemPredicate {
    fun apply(lastParentAdapter: ItemAdapter, item: AdapterItem, position: Int): Boolean
}
