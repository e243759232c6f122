package updates

import androidx.recyclerview.widget.ListUpdateCallback
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Passes a list diff's changes to the FastAdapter that holds [adapter], at the adapter's offset. */
class AdapterUpdateCallback(private val adapter: ItemAdapter<*>) : ListUpdateCallback {
    private val offset get() = adapter.fastAdapter?.getPreItemCountByOrder(adapter.order) ?: 0

    override fun onInserted(position: Int, count: Int) {
        adapter.fastAdapter?.notifyAdapterItemRangeInserted(offset + position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.fastAdapter?.notifyAdapterItemRangeRemoved(offset + position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.fastAdapter?.notifyAdapterItemMoved(offset + fromPosition, offset + toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.fastAdapter?.notifyAdapterItemRangeChanged(offset + position, count, payload)
    }
}
