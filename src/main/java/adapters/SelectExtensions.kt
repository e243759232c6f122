package adapters

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

/** The selection state of a FastAdapter (its select extension, created on first use). */
object SelectExtensions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getSelectExtension(adapter: FastAdapter<*>): Selections = Selections((adapter as FastAdapter<GenericItem>).getSelectExtension())

    class Selections(val extension: SelectExtension<GenericItem>) {
        /** Positions of the selected items. */
        fun getSelections(): Set<Int> = extension.selections
    }
}
