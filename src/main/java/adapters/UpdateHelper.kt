package adapters

/** The FastAdapter that a nested ItemAdapter reports its list changes to. */
typealias UpdateHelper = com.mikepenz.fastadapter.FastAdapter<com.mikepenz.fastadapter.GenericItem>

/** Redraws the row at [position] of [adapter] (a section of its FastAdapter); nothing when it is not attached. */
fun com.mikepenz.fastadapter.FastAdapter.Companion.refreshItem(adapter: com.mikepenz.fastadapter.IAdapter<*>, position: Int) {
    val fastAdapter = adapter.fastAdapter ?: return
    fastAdapter.notifyAdapterItemChanged(fastAdapter.getPreItemCountByOrder(adapter.order) + position)
}
