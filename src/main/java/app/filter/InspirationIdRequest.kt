package app.filter

import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.utils.AdapterPredicate
import items.AdapterItem

/** Finds the list row whose identifier is [id] (FastAdapter.recursive); the first match stops the search. */
class InspirationIdRequest(private val id: Long) : AdapterPredicate<AdapterItem> {
    override fun apply(lastParentAdapter: IAdapter<AdapterItem>, lastParentPosition: Int, item: AdapterItem, position: Int): Boolean =
        item.identifier == id
}
