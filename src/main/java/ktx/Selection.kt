package ktx

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

/** The select extension of a list, with its selection listener as a lambda. */
class Selection<I : GenericItem>(val extension: SelectExtension<I>) {
    var isSelectable: Boolean by extension::isSelectable
    var multiSelect: Boolean by extension::multiSelect
    var allowDeselection: Boolean by extension::allowDeselection

    /** Called with the row and its new state whenever a row is selected or deselected. */
    var selectionListener: ((I, Boolean) -> Unit)? = null
        set(value) {
            field = value
            extension.selectionListener = value?.let { listener ->
                object : ISelectionListener<I> {
                    override fun onSelectionChanged(item: I, selected: Boolean) = listener(item, selected)
                }
            }
        }
}

/** The selection of [adapter]'s rows. */
fun <I : GenericItem> selectionOf(adapter: FastAdapter<I>): Selection<I> = Selection(adapter.getSelectExtension())
