package reports

import androidx.recyclerview.widget.ListUpdateCallback
import logging.DebugLogger

/** Shared helper whose behaviour is chosen by [kind]; the owners of each kind add what it does. */
open class ReportOptions(@JvmField val kind: Int) : ListUpdateCallback {
    // Kind 24: the recipe pager's second update receiver; it only logs the dispatched changes.
    override fun onInserted(position: Int, count: Int) = DebugLogger.log("inserted", position, count)

    override fun onRemoved(position: Int, count: Int) = DebugLogger.log("removed", position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = DebugLogger.log("moved", fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) = DebugLogger.log("changed", position, count)
}
