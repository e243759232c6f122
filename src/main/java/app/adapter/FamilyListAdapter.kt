package app.adapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.EventHook
import items.AdapterItem

/** The app's list adapter: a FastAdapter over one ItemAdapter holding the rows. */
open class FamilyListAdapter : FastAdapter<AdapterItem>() {
    val itemAdapter = ItemAdapter<AdapterItem>()

    init {
        addAdapter(0, itemAdapter)
    }

    /** Called with the clicked view, adapter, row and position; true consumes the click. */
    var onItemClick: ((View?, IAdapter<AdapterItem>, AdapterItem, Int) -> Boolean)?
        get() = onClickListener
        set(value) {
            onClickListener = value
        }

    fun setItems(items: List<AdapterItem>) {
        itemAdapter.set(items)
    }

    fun submitItems(items: List<AdapterItem>) = setItems(items)

    fun submitList(items: List<AdapterItem>) = setItems(items)

    fun add(vararg items: AdapterItem) {
        itemAdapter.add(*items)
    }

    fun clear() {
        itemAdapter.clear()
    }

    fun clearItems() = clear()

    fun addListener(hook: EventHook<out AdapterItem>) = addEventHook(hook)

    fun addItemListener(hook: EventHook<out AdapterItem>) = addEventHook(hook)

    fun setItemListener(hook: EventHook<out AdapterItem>) = addEventHook(hook)

    fun setFollowListener(hook: EventHook<out AdapterItem>) = addEventHook(hook)

    fun addDelegate(hook: EventHook<out AdapterItem>) = addEventHook(hook)

    fun submitList(items: List<AdapterItem>, resetFilter: Boolean) {
        itemAdapter.set(items, resetFilter, null)
    }

    /** Rows shown after the list's rows (e.g. a trailing spacer). */
    val footerAdapter = ItemAdapter<AdapterItem>().also { addAdapter(1, it) }

    /** The screen's callback for this adapter (the review stack's AdapterCallback). */
    var callback: Any? = null

    fun setNewItems(items: List<AdapterItem>) = setItems(items)
}
